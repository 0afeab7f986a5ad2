/*
 * Produces a new AdMobInterstitial on each createAd call, or null when the ad unit id is null or
 * empty.
 */
package unnamed;

import android.text.TextUtils;

public class AdMobSource implements FullscreenAdSource {
    private String adUnitId;

    @Override
    public FullscreenAd createAd() {
        return TextUtils.isEmpty(adUnitId) ? null : new AdMobInterstitial(adUnitId);
    }

    private AdMobSource() {
    }

    public AdMobSource(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
