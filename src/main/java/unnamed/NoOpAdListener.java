package unnamed;

// placeholder for null parameter
class NoOpAdListener implements InterstitialListener {
    /**
     * Every callback ignores its event, so callers never need a null check.
     */
    @Override
    public void onReceiveAd(InterstitialAd2 ad) {

    }

    @Override
    public void onFailedToReceiveAd(InterstitialAd2 ad, AdError error) {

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
}
