/*
 * Adapts a MoPub interstitial to FullscreenAd using two slots: loadingInterstitial for the request
 * in flight and readyInterstitial for one that has loaded. MoPubInterstitialListener moves an
 * interstitial from the first slot to the second and stores itself in listener, which showAd uses
 * to receive the dismissal. destroy empties both slots.
 */
package unnamed;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAd implements FullscreenAd {
    private String adUnitId;
    MoPubInterstitial loadingInterstitial;
    MoPubInterstitial readyInterstitial;
    /** The listener of readyInterstitial; MoPubInterstitialListener sets it on load. */
    MoPubInterstitialListener listener;

    private MoPubInterstitialAd() {}

    MoPubInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public boolean loadAd(Activity activity, FullscreenAdLoadListener loadCallback) {
        this.cancelLoad();
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitial.setInterstitialAdListener(new MoPubInterstitialListener(this, loadCallback));
        this.loadingInterstitial = interstitial;
        interstitial.load();
        return true;
    }

    @Override
    public void cancelLoad() {
        if (this.loadingInterstitial != null) {
            this.loadingInterstitial.destroy();
            this.loadingInterstitial = null;
        }
    }

    @Override
    public boolean isReady() {
        return this.readyInterstitial != null;
    }

    /**
     * Returns false when nothing has loaded; otherwise it returns whatever the MoPub show call
     * returns.
     */
    @Override
    public boolean showAd(Activity activity, AdShowListener showCallback) {
        if (!this.isReady()) {
            return false;
        }

        // The show callback goes on the ready interstitial's listener, which reports the dismissal.
        this.listener.setShowCallback(showCallback);
        return this.readyInterstitial.show();
    }

    @Override
    public void destroy() {
        this.cancelLoad();

        if (this.readyInterstitial != null) {
            this.readyInterstitial.destroy();
            this.readyInterstitial = null;
        }
    }
}
