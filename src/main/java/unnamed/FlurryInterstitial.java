/*
 * Fetches a fullscreen ad for one ad space into a FrameLayout and shows it in two steps. showAd
 * registers a listener under the ad space and starts the fetch; when the ad arrives, the listener
 * stores a display action and calls the request's onReady. A later isLoaded call runs that action
 * once, displaying the ad, and then clears it. Closing the ad reports onClosed, and a failed fetch
 * reports onFailed.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;

/**
 * The controller for Flurry interstitial ads.
 * 
 *
 */
public class FlurryInterstitial implements AdController {
    private static final String TAG = "SplashActivityFlurryInterstitial";
    
    public boolean debug;

    /**
     * Set when an ad arrives and run once by isLoaded, which then clears it.
     */
    Runnable pendingShow;
    
    String adSpaceName;

    @SuppressWarnings("unused")
    private FlurryInterstitial() {
    }

    public FlurryInterstitial(String adSpaceName) {
        this.adSpaceName = adSpaceName;
    }

    /**
     * Returns false without fetching when ads are not enabled; otherwise returns true as soon as
     * the fetch has started, before any result.
     */
    @Override
    public boolean showAd(final AdControllerListener request, final Activity activity) {
        log("prepare");
        if (!FlurryAdManager.getInstance().isAdsEnabled()) return false;
        // This code adds the layout to no view hierarchy; it only hands it to the library for
        // fetching and display.
        final FrameLayout layout = new FrameLayout(activity);
        FlurryAdListener listener = new FlurryAdListener() {
            @Override
            public void spaceDidReceiveAd(String adSpace) {
                log("spaceDidReceiveAd: " + adSpace);
                // Display is deferred to isLoaded rather than done here; a second arrival before
                // isLoaded replaces the stored action.
                pendingShow = new Runnable() {
                    @Override
                    public void run() {
                        FlurryAds.displayAd(activity, adSpaceName, layout);
                    }
                };
                request.onReady();
            }

            @Override
            public void spaceDidFailToReceiveAd(String adSpace) {
                log("spaceDidFailToReceiveAd: " + adSpace);
                request.onFailed();
            }

            // Always allows display, unlike the manager's fallback listener for unregistered
            // spaces.
            @Override
            public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
                log("shouldDisplayAd: " + adSpace);
                return true;
            }

            @Override
            public void onVideoCompleted(String adSpace) {
                log("onVideoCompleted: " + adSpace);
            }

            @Override
            public void onRendered(String adSpace) {
                log("onRendered: " + adSpace);
            }

            @Override
            public void onRenderFailed(String adSpace) {
                log("onRenderFailed: " + adSpace);
            }

            @Override
            public void onApplicationExit(String adSpace) {
                log("onApplicationExit: " + adSpace);
            }

            @Override
            public void onAdOpened(String adSpace) {
                log("onAdOpened: " + adSpace);
            }

            @Override
            public void onAdClosed(String adSpace) {
                log("onAdClosed: " + adSpace);
                request.onClosed();
            }

            @Override
            public void onAdClicked(String adSpace) {
                log("onAdClicked: " + adSpace);
            }
        };
        FlurryAdManager.getInstance().registerListener(adSpaceName, listener);
        FlurryAds.fetchAd(activity, adSpaceName, layout, FlurryAdSize.FULLSCREEN);
        return true;
    }

    /**
     * Returns true only when an arrived ad was just displayed by this call; a second call without
     * a new arrival returns false.
     */
    @Override
    public boolean isLoaded() {
        if (!FlurryAdManager.getInstance().isAdsEnabled()) return false;
        if (pendingShow == null) return false;
        pendingShow.run();
        pendingShow = null;
        return true;
    }

    @Override
    public void release() {
    }

    final void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
