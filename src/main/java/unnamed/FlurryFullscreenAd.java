/*
 * Drives Flurry fullscreen ads for one ad space. loadAd attaches this ad to its FlurryAdSpace and
 * fetches into a throwaway FrameLayout. The space's listener then calls the notify methods, which
 * relay to the load listener set by loadAd or to the show listener set by showAd. Ads on one space
 * share that slot, so only the one that most recently called loadAd hears the events.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;

public class FlurryFullscreenAd implements FullscreenAd {

    private FlurryAdSpace space;
    private FullscreenAdLoadListener listener;
    private AdShowListener showListener;

    private FlurryFullscreenAd() {
    }

    FlurryFullscreenAd(FlurryAdSpace space) {
        this.space = space;
    }

    private String getSpaceId() {
        return space.getId();
    }

    @Override
    public boolean loadAd(Activity context, FullscreenAdLoadListener listener) {
        FlurryAdManager manager = FlurryAdManager.getInstance();
        // Checked before touching the space, so a disabled manager yields false and no callback.
        if (!manager.isAdsEnabled())
            return false;

        final String spaceId = getSpaceId();
        if (TextUtils.isEmpty(spaceId))
            return false;

        // Must come before fetchAd so the space can route the fetch result back to this ad.
        space.setAd(this);
        this.listener = listener;

        FrameLayout adView = new FrameLayout(context);
        FlurryAds.fetchAd(context, spaceId, adView, FlurryAdSize.FULLSCREEN);
        return true;
    }

    @Override
    public void cancelLoad() {
    }

    @Override
    public boolean isReady() {
        FlurryAdManager manager = FlurryAdManager.getInstance();
        if (!manager.isAdsEnabled())
            return false;

        return FlurryAds.isAdReady(space.getId());
    }

    @Override
    public boolean showAd(Activity context, AdShowListener listener) {
        // isReady repeats the enabled check, so showAd also fails while ads are disabled.
        if (!isReady())
            return false;

        showListener = listener;
        FrameLayout adView = new FrameLayout(context);
        FlurryAds.displayAd(context, space.getId(), adView);
        return true;
    }

    @Override
    public void destroy() {
    }

    final void notifyLoaded() {
        if (listener != null)
            listener.onLoaded(this);

        // Cleared so a repeated space event does not report twice.
        listener = null;
    }

    final void notifyLoadFailed() {
        if (listener != null)
            listener.onLoadFailed(this);

        listener = null;
    }

    final void notifyClosed() {
        if (showListener != null)
            showListener.onClosed(this);

        showListener = null;
    }

    final void notifyLeftApp() {
        if (showListener != null)
            showListener.onLeftApplication(this);
    }
}
