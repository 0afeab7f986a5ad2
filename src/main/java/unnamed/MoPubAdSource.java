/*
 * Creates a MoPub interstitial for its ad unit id, or returns null when the id is null or empty or
 * the MoPub classes cannot be loaded.
 */
package unnamed;

import android.text.TextUtils;

public class MoPubAdSource implements FullscreenAdSource {
    private String adUnitId;

    private MoPubAdSource() {
    }

    public MoPubAdSource(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public FullscreenAd createAd() {
        return TextUtils.isEmpty(adUnitId) || !MoPubAvailability.isMoPubOnClasspath()
                ? null
                : new MoPubInterstitialAd(adUnitId);
    }
}
