package unnamed;

import android.text.TextUtils;

public class MoPubAdSourceFactory implements FullscreenAdSource {
    private String adUnitId;

    private MoPubAdSourceFactory() {
    }

    public MoPubAdSourceFactory(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public FullscreenAd createAd() {
        // Null without an ad unit or the SDK; presenters treat a null ad as absent.
        return TextUtils.isEmpty(adUnitId) || !MoPubAvailability.isMoPubOnClasspath()
                ? null
                : new MoPubInterstitialAd(adUnitId);
    }
}
