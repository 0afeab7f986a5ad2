/*
 * Created for one load request of a MoPubInterstitialAd, it turns MoPub callbacks into that ad's
 * load and show callbacks. The load callback fires at most once, on load or failure, and the show
 * callback at most once, on dismissal. Identity checks against the owner's loading slot stop a
 * cancelled request from replacing or clearing a newer one.
 */
package unnamed;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    final MoPubInterstitialAd owner;
    private FullscreenAdLoadListener loadCallback;
    private AdShowListener showCallback;

    public MoPubInterstitialListener(MoPubInterstitialAd owner, FullscreenAdLoadListener loadCallback) {
        this.owner = owner;
        this.loadCallback = loadCallback;
    }

    void setShowCallback(AdShowListener showCallback) {
        this.showCallback = showCallback;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Only the interstitial still in the loading slot is promoted; a superseded one still
        // reports loaded to its own callback.
        if (this.owner.loadingInterstitial == interstitial) {
            this.owner.loadingInterstitial = null;
            this.owner.readyInterstitial = interstitial;
            this.owner.listener = this;
        }
        if (loadCallback != null) {
            loadCallback.onLoaded(owner);
        }
        this.loadCallback = null;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // A failure clears the loading slot only when it belongs to this request, so a newer load
        // in flight is kept.
        if (this.owner.loadingInterstitial == interstitial) {
            this.owner.loadingInterstitial = null;
        }
        if (loadCallback != null) {
            loadCallback.onLoadFailed(owner);
        }
        this.loadCallback = null;
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    /**
     * Reports the closing to whoever showed the ad; shown and clicked events are not passed on.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (showCallback != null) {
            showCallback.onClosed(owner);
        }
        this.showCallback = null;
    }
}
