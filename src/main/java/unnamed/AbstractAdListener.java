package unnamed;

/**
 * A convenient base implementation of InterstitialListener.
 * 
 */
public abstract class AbstractAdListener implements InterstitialListener {
    @Override
    public void onFailedToReceiveAd(InterstitialAd2 ad, AdError errorCode) {
    }

    @Override
    public void onPresentScreen(InterstitialAd2 ad) {
    }

    @Override
    public void onDismissScreen(InterstitialAd2 ad) {
    }

    @Override
    public void onLeaveApplication(InterstitialAd2 ad) {
    }

    /**
     * Left abstract so that subclasses must handle a received ad; the other callbacks do nothing.
     */
    @Override
    public abstract void onReceiveAd(InterstitialAd2 ad);
}
