/*
 * A MoPubBanner whose view stops refreshing itself: auto refresh is turned off on each load,
 * before the flag and the listener are updated.
 */
package unnamed;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

public class NoAutoRefreshBannerAd extends MoPubBanner {

    public NoAutoRefreshBannerAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        banner.setAutorefreshEnabled(false);
        super.onBannerLoaded(banner);
    }
}
