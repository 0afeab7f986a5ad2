package unnamed;

/**
 * Load outcome callbacks. SGInterstitialAd forwards failures to its InterstitialListener unchanged.
 */
public interface AdLoaderListener {
    void onAdLoaded(AdLoader loader, AdContent content);

    void onAdFailedToLoad(AdLoader loader, AdError error);
}
