package unnamed;

/**
 * Implementations here call at most one of these per load.
 */
public interface AdLoadListener2 {
    void onLoaded(FullscreenAd ad);

    void onLoadFailed(FullscreenAd ad);
}
