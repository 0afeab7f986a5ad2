/*
 * Registers one Flurry ad space at construction and creates a FlurryFullscreenAd on it per call.
 * An empty id or absent Flurry ads leave space null, so createAd returns null.
 */
package unnamed;

import android.text.TextUtils;

public class FlurryFullscreenAdSource implements FullscreenAdSource {
    private FlurryAdSpace space;

    public FlurryFullscreenAdSource(String spaceId) {
        if (TextUtils.isEmpty(spaceId) || !FlurryAdManager.getInstance().isFlurryAdsPresent())
            return;

        space = new FlurryAdSpace(spaceId);
        space.register();
    }

    private FlurryFullscreenAdSource() {
    }

    @Override
    public FullscreenAd createAd() {
        return space == null ? null : new FlurryFullscreenAd(space);
    }
}
