/*
 * Ignores every InterstitialListener callback. InterstitialView uses it when the ad has no
 * listener, so callbacks can be made without null checks.
 */
package unnamed;

// placeholder for null parameter
class NoOpAdListener implements InterstitialListener {
    @Override
    public void onReceiveAd(SGInterstitialAd ad) {

    }

    @Override
    public void onFailedToReceiveAd(SGInterstitialAd ad, AdError error) {

    }

    @Override
    public void onPresentScreen(SGInterstitialAd ad) {

    }

    @Override
    public void onDismissScreen(SGInterstitialAd ad) {

    }

    @Override
    public void onLeaveApplication(SGInterstitialAd ad) {

    }
}
