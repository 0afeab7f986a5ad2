package unnamed;

import android.text.TextUtils;

public class FlurryAdSource2 implements FullscreenAdSource {
    private FlurryAdSpace space;

    /**
     * An empty id or missing Flurry ads leaves space null, so createAd then returns null.
     */
    public FlurryAdSource2(String spaceId) {
        if (TextUtils.isEmpty(spaceId) || !FlurryAdManager.getInstance().isFlurryAdsPresent())
            return;

        space = new FlurryAdSpace(spaceId);
        space.register();
    }

    private FlurryAdSource2() {
    }

    @Override
    public FullscreenAd createAd() {
        return space == null ? null : new FlurryFullscreenAd(space);
    }
}
