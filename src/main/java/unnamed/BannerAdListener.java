/*
 * Receives the ad library's callbacks for one banner container that FlurryBannerAd registered
 * under its ad space. It shows the fetched ad in that container only while the owner's visibility
 * check allows it, and it drops the container from the owner's set when fetching fails, so a later
 * resume fetches again.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;

class BannerAdListener extends DefaultAdListener {
    
    final FlurryBannerAd owner;
    
    private Activity activity;
    private ViewGroup banner;
    
    @SuppressWarnings("unused")
    private BannerAdListener(FlurryBannerAd owner) {
        super();
        this.owner = owner;
    }
    
    BannerAdListener(FlurryBannerAd owner, Activity activity, ViewGroup banner) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.banner = banner;
    }

    /**
     * Vetoing display here keeps the library from showing the banner while the owner is disabled.
     */
    @Override
    public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
        return owner.isListenerEnabled();
    }

    @Override
    public void spaceDidReceiveAd(String adSpace) {
        if (owner.isListenerEnabled()) {
            FlurryAds.displayAd(activity, adSpace, banner);
        }
    }

    @Override
    public void spaceDidFailToReceiveAd(String adSpace) {
        owner.bannerContainers.remove(banner);
    }

}
