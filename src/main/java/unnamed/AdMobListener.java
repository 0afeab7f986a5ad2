/*
 * Receives SDK events for one InterstitialAd and relays them to the load and show listeners of the
 * owning AdMobInterstitial, updating the owner's loadingAd and readyAd fields along the way.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class AdMobListener extends AdListener {
    final AdMobInterstitial owner;
    private InterstitialAd ad;
    private FullscreenAdLoadListener loadListener;
    private AdShowListener showListener;

    private AdMobListener(AdMobInterstitial owner) {
        this.owner = owner;
    }

    void setShowListener(AdShowListener showListener) {
        this.showListener = showListener;
    }

    AdMobListener(AdMobInterstitial owner, InterstitialAd ad, FullscreenAdLoadListener loadListener) {
        this.owner = owner;
        this.ad = ad;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClosed() {
        if (showListener != null)
            showListener.onClosed(owner);

        // Cleared so a later close with no new showAd reaches no listener.
        showListener = null;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Clears loadingAd only if no newer loadAd call has replaced it with another ad.
        if (owner.loadingAd == ad)
            owner.loadingAd = null;

        if (loadListener != null)
            loadListener.onLoadFailed(owner);

        // Dropped so each load listener hears at most one result.
        loadListener = null;
    }

    @Override
    public void onAdLeftApplication() {
        if (showListener != null)
            showListener.onLeftApplication(owner);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        if (owner.loadingAd == ad)
            owner.loadingAd = null;

        // readyAd is set even when this ad is no longer loadingAd, so the last load to finish
        // wins.
        owner.readyAd = ad;
        owner.listener = this;

        if (loadListener != null)
            loadListener.onLoaded(owner);

        loadListener = null;
    }
}
