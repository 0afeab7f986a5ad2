/*
 * No-op implementation of the ad library's listener, so subclasses override only the callbacks
 * they need; it allows every ad to display. BannerAdListener extends it for banner callbacks, and
 * FlurryAdManager's fallback listener overrides shouldDisplayAd to return false.
 */
package unnamed;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;

public class DefaultAdListener implements FlurryAdListener {

    @Override
    public void spaceDidReceiveAd(String adSpace) {
        // do nothing
    }

    /**
     * Returning true lets the library display any ad unless a subclass vetoes it.
     */
    @Override
    public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
        return true;
    }

    @Override
    public void onVideoCompleted(String adSpace) {
        // do nothing
    }

    @Override
    public void onRendered(String adSpace) {
        // do nothing
    }

    @Override
    public void spaceDidFailToReceiveAd(String adSpace) {
        // do nothing
    }

    @Override
    public void onRenderFailed(String adSpace) {
        // do nothing
    }

    @Override
    public void onAdClosed(String adSpace) {
        // do nothing
    }

    @Override
    public void onApplicationExit(String adSpace) {
        // do nothing
    }

    @Override
    public void onAdOpened(String adSpace) {
        // do nothing
    }

    @Override
    public void onAdClicked(String adSpace) {
        // do nothing
    }

}
