/*
 * Adapts a Google Mobile Ads interstitial to FullscreenAd. loadAd creates a new InterstitialAd
 * with its own AdMobListener and parks it in loadingAd. On success that listener moves the ad to
 * readyAd and records itself as the listener, which showAd needs in order to forward close and
 * leave events. So a load must succeed before showAd is called.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial implements FullscreenAd {

    private String adUnitId;
    /** The listener of readyAd; AdMobListener sets it on load. */
    AdMobListener listener;

    public AdMobInterstitial(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    private AdMobInterstitial() {
    }

    InterstitialAd loadingAd;
    InterstitialAd readyAd;

    @Override
    public boolean loadAd(Activity activity, FullscreenAdLoadListener loadListener) {
        // An empty or null ad unit id means no request is made, and false tells the caller that no
        // load callback will follow.
        if (TextUtils.isEmpty(adUnitId))
            return false;

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdMobListener(this, ad, loadListener));
        loadingAd = ad;
        ad.loadAd(request);
        return true;
    }

    @Override
    public void cancelLoad() {
        if (loadingAd != null) {
        }
    }

    @Override
    public boolean isReady() {
        return readyAd != null && readyAd.isLoaded();
    }

    @Override
    public boolean showAd(Activity activity, AdShowListener showListener) {
        // readyAd is non-null only after a successful load, and unlike isReady this check does not
        // ask the SDK whether the ad is still loaded.
        if (readyAd == null)
            return false;
        listener.setShowListener(showListener);

        readyAd.show();
        return true;
    }

    @Override
    public void destroy() {
        cancelLoad();
        loadingAd = null;
        readyAd = null;
    }
}
