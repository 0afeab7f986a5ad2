/*
 * Places a MoPub banner into a container view of each activity and removes it again, driven by
 * activity lifecycle callbacks. The container is looked up in the activity by containerId. On
 * resume a banner is added and its load started; on start and on destroy any banner there is
 * removed and destroyed. Banners are remembered per container in a WeakHashMap with weak
 * references to the views, so the map keeps neither container nor banner alive. Nothing happens
 * when MoPub is not on the classpath or the container is missing.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class MoPubBannerController implements VisibilityCheckAware, ActivityLifecycleCallbacks, ViewGroupCallbacks {

    /**
     * Keys are containers and values are the banner added to each; a cleared reference reads the
     * same as having no entry.
     */
    private WeakHashMap<ViewGroup, WeakReference<MoPubView>> bannerViews = new WeakHashMap<ViewGroup, WeakReference<MoPubView>>();
    private String adUnitId;
    private int containerId;
    private VisibilityCheck visibilityCheck;

    private MoPubBannerController() {
    }

    public MoPubBannerController(String adUnitId, int containerId) {
        this.adUnitId = adUnitId;
        this.containerId = containerId;
    }

    public static boolean isMoPubAvailable() {
        return MoPubAvailability.isMoPubOnClasspath();
    }


    @Override
    public void setVisibilityCheck(VisibilityCheck visibilityCheck) {
        this.visibilityCheck = visibilityCheck;
    }

    /**
     * With no check set, banners are always shown. Otherwise the check decides for this controller
     * each time a banner would be added.
     */
    private boolean shouldShowBanner()
    {
        if (this.visibilityCheck == null) {
            return true;
        }

        return this.visibilityCheck.isEnabled(this);
    }

    private MoPubView getBannerView(ViewGroup view)
    {
        return findBannerView(view, false);
    }

    /**
     * With remove set to true, the entry is taken out of the map as it is read, so the banner is
     * forgotten even when its reference was already cleared.
     */
    private MoPubView findBannerView(ViewGroup view, boolean remove)
    {
        WeakReference<MoPubView> bannerRef = remove ? bannerViews.remove(view) : bannerViews.get(view);
        return bannerRef == null ? null : bannerRef.get();
    }

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Returns null when no view has the id or the view is not a ViewGroup; both the add and the
     * remove paths then do nothing.
     */
    private ViewGroup findContainer(Activity activity)
    {
        View view = activity.findViewById(getContainerId());
        return view instanceof ViewGroup ? (ViewGroup)view : null;
    }

    @Override
    public void onPreCreateView(Activity activity, ViewGroup view) {

        // At most one banner per container: a later call finds the remembered banner and adds
        // nothing.
        if (isMoPubAvailable() && view != null && shouldShowBanner() && (getBannerView(view) == null)) {
            MoPubView bannerView = new MoPubView(activity);
            bannerView.setAdUnitId(adUnitId);
            view.addView(bannerView);
            bannerViews.put(view, new WeakReference<MoPubView>(bannerView));
            bannerView.loadAd();
        }
    }

    @Override
    public void onPostCreateView(Activity activity, ViewGroup view) {
        if (isMoPubAvailable() && view != null) {
            MoPubView bannerView = this.findBannerView(view, true);
            if (bannerView != null) {
                view.removeView(bannerView);
                bannerView.destroy();
            }
        }
    }

    @Override
    public void onPreDestroyView(Activity activity, ViewGroup view) {

    }

    @Override
    public void onPostDestroyView(Activity activity, ViewGroup view) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Removing the banner here clears its entry, so the onResume that follows adds and loads a new
     * one.
     */
    @Override
    public void onStart(Activity activity) {
        this.onPostCreateView(activity, findContainer(activity));
    }

    @Override
    public void onResume(Activity activity) {
        this.onPreCreateView(activity, findContainer(activity));
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // The same removal as onStart, so the banner is destroyed along with the activity.
        this.onPostCreateView(activity, findContainer(activity));
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }
}
