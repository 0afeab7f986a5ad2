/*
 * Gives empty bodies to every InterstitialListener callback except onReceiveAd, which stays
 * abstract. A subclass must handle a received ad and overrides only the other events it needs.
 */
package unnamed;

/**
 * A convenient base implementation of InterstitialListener.
 * 
 */
public abstract class AbstractAdListener implements InterstitialListener {
    @Override
    public void onFailedToReceiveAd(SGInterstitialAd ad, AdError errorCode) {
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

    @Override
    public abstract void onReceiveAd(SGInterstitialAd ad);
}
