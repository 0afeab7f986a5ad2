/*
 * Shows a banner in a container view, found by id, in each activity it is told about through
 * lifecycle callbacks. On resume it starts the session and places a banner in the container,
 * either displaying a ready ad or fetching one with a BannerAdListener. On pause it removes the
 * banner and ends the session. bannerContainers holds the containers that have a banner shown or
 * being fetched, which stops a second fetch into the same container; the listener removes a
 * container when its fetch fails.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;

import java.util.HashSet;
import java.util.Set;

/**
 * A class to add an banner ad to each activity of an application. This
 * class implements {@link ActivityLifecycleCallbacks} to manage the
 * current Activity which is in view.
 * 
 * @see FlurryAdManager
 *
 */
public class FlurryBannerAd implements VisibilityCheckAware, ActivityLifecycleCallbacks, ViewGroupCallbacks {
    
    Set<ViewGroup> bannerContainers = new HashSet<ViewGroup>();
    private int adSpaceViewId;
    private String adSpaceName;
    private VisibilityCheck listener;

    @SuppressWarnings("unused")
    private FlurryBannerAd() {
        super();
    }
    
    public FlurryBannerAd(String adSpaceName, int adSpaceViewId) {
        super();
        this.adSpaceName = adSpaceName;
        this.adSpaceViewId = adSpaceViewId;
    }

    @Override
    public void setVisibilityCheck(VisibilityCheck listener) {
        this.listener = listener;
    }
    
    /**
     * With no visibility check set, banners are always allowed; otherwise the check decides for
     * this instance.
     */
    final boolean isListenerEnabled() {
        return listener == null ? true : listener.isEnabled(this);
    }

    public int getAdSpaceViewId() {
        return adSpaceViewId;
    }

    public void setAdSpaceViewId(int adSpaceViewId) {
        this.adSpaceViewId = adSpaceViewId;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        FlurryAdManager.getInstance().startSession(activity);
        ViewGroup adSpace = findBannerContainer(activity);
        onPreCreateView(activity, adSpace);
    }

    @Override
    public void onPause(Activity activity) {
        ViewGroup adSpace = findBannerContainer(activity);
        onPostCreateView(activity, adSpace);
        FlurryAdManager.getInstance().endSession(activity);
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /**
     * Skips a missing container, ads that are not enabled or are disallowed, and a container
     * already tracked. The container is tracked before fetching, so a resume during a pending
     * fetch does not start another.
     */
    @Override
    public void onPreCreateView(Activity activity, ViewGroup rootView) {
        if (rootView == null) return;
        if (!FlurryAdManager.getInstance().isAdsEnabled() || !isListenerEnabled()) return;
        if (isShowing(rootView)) return;
        bannerContainers.add(rootView);
        if (FlurryAds.isAdReady(adSpaceName)) {
            FlurryAds.displayAd(activity, adSpaceName, rootView);
        } else {
            FlurryAdSize adSize = getAdSize(rootView);
            // Registering replaces any listener stored earlier for this ad space name, so
            // callbacks go to the most recently fetched container.
            BannerAdListener listener = new BannerAdListener(this, activity, rootView);
            FlurryAdManager.getInstance().registerListener(adSpaceName, listener);
            FlurryAds.fetchAd(activity, adSpaceName, rootView, adSize);
        }
    }

    /**
     * The container is ignored; every banner uses the bottom banner size.
     */
    private FlurryAdSize getAdSize(ViewGroup rootView) {
        return FlurryAdSize.BANNER_BOTTOM;
    }
    
    /**
     * Returns null when the id matches no view or matches a view that is not a ViewGroup, which
     * the callers treat as nothing to do.
     */
    private ViewGroup findBannerContainer(Activity activity) {
        View containerView = activity.findViewById(getAdSpaceViewId());
        if (containerView instanceof ViewGroup) {
            return (ViewGroup) containerView;
        } else {
            return null;
        }
    }

    private boolean isShowing(ViewGroup rootView) {
        return bannerContainers.contains(rootView);
    }

    /**
     * Only requires the ads library to be present, not an api key, so removal still runs if ads
     * were never enabled.
     */
    @Override
    public void onPostCreateView(Activity activity, ViewGroup rootView) {
        if (rootView == null) return;
        if (!FlurryAdManager.getInstance().isFlurryAdsPresent()) return;
        FlurryAds.removeAd(activity, adSpaceName, rootView);
        bannerContainers.remove(rootView);
    }

    @Override
    public void onPreDestroyView(Activity activity, ViewGroup rootView) {
    }

    @Override
    public void onPostDestroyView(Activity activity, ViewGroup rootView) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

}
