package unnamed;

/**
 * Interface definition for a callback to be invoked when an Interstitial
 * Ad receives an ad or fails to receive an ad.
 *
 */
public interface InterstitialListener {
    /**
     * Called when an ad is received and ready to be presented to the user.
     */
    public void onReceiveAd(SGInterstitialAd ad);

    /**
     * Called when the ad fails to be received.
     *
     * @param exception The error reason. See InterstitialErrorCode for more information.
     */
    public void onFailedToReceiveAd(SGInterstitialAd ad, AdError exception);

    /**
     * Called when the interstitial screen has been presented to the user.
     */
    public void onPresentScreen(SGInterstitialAd ad);

    /**
     * Called when the interstitial screen is dismissed.
     */
    public void onDismissScreen(SGInterstitialAd ad);

    /**
     * Called when the user leaves the application from an interstitial.
     */
    public void onLeaveApplication(SGInterstitialAd ad);
}
