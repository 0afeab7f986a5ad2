package unnamed;

/**
 * SGInterstitialAd creates one loader per ad and calls load() on it once.
 */
public interface AdLoader {

    void load(AdLoaderListener listener);

    void cancel();
}
