package unnamed;

/**
 * Load outcome callbacks. SGInterstitialAd forwards failures to its AdListener2 unchanged.
 */
public interface AdLoaderListener {
    void onAdLoaded(AdLoader loader, AdContent content);

    void onAdFailedToLoad(AdLoader loader, AdError error);
}
