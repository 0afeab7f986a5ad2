package unnamed;

import android.content.Context;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides helper methods related to Flurry Ad module. <p>
 * 
 * This singleton class can tell us if the Flurry Ad module is available for our
 * use and provides methods to control session management. <p>
 * 
 * User can also register his own {@link FlurryAdListener} for each Ad space.
 * This object provides a way to do that using method
 * {@link #registerListener(String, FlurryAdListener)}. <p>
 *
 */
public class FlurryAdManager {
    /**
     * Eager singleton. Its constructor runs the presence check and builds both listeners when the
     * class initializes.
     */
    private static FlurryAdManager instance = new FlurryAdManager();
    
    private Boolean flurryAdsAvailable;
    
    private Map<String, FlurryAdListener> listenersBySpace = new HashMap<String, FlurryAdListener>();
    private FlurryAdListener defaultListener;
    private FlurryAdListener globalListener;

    public static FlurryAdManager getInstance() {
        return instance;
    }

    /**
     * Looked up by class name once. A missing class gives false instead of propagating
     * ClassNotFoundException.
     */
    public boolean isFlurryAdsPresent() {
        if (flurryAdsAvailable != null) {
            return flurryAdsAvailable;
        }
        try {
            flurryAdsAvailable = Class.forName("com.flurry.android.FlurryAds") != null;
        } catch (ClassNotFoundException e) {
            flurryAdsAvailable = false;
        }
        return flurryAdsAvailable;
    }

    /**
     * When FlurryAds is absent, both listeners stay null. initSpace then never installs the global
     * listener.
     */
    private FlurryAdManager() {
        super();
        defaultListener = createDefaultListener();
        globalListener = createGlobalListener();
    }

    /**
     * Falls back to the default listener for spaces that are unregistered or registered with null.
     */
    final FlurryAdListener listenerFor(String adSpace) {
        FlurryAdListener listener = getListener(adSpace);
        return listener == null ? defaultListener : listener;
    }

    private FlurryAdListener createDefaultListener() {
        if (!isFlurryAdsPresent()) {
            return null;
        }
        // Any space with no registered listener has its ads suppressed.
        return new DefaultAdListener() {
            public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
                // returns false to disable displaying ad if current ad space is
                // not registered
                return false;
            }
        };
    }

    /**
     * Creates a global Ad listener that listen for all ad spaces. This listener
     * uses the actual register Ad listener to propagate the calls. Unknown Ad
     * space will be forwarded to the default Ad listener.
     * 
     * @return global {@link FlurryAdListener}
     */
    private FlurryAdListener createGlobalListener() {
        if (!isFlurryAdsPresent()) return null;
        // Installed as the single Flurry ad listener. Each callback is routed by space name, so
        // every space can have its own handler.
        return new FlurryAdListener() {
            @Override
            public void spaceDidReceiveAd(String adSpace) {
                listenerFor(adSpace).spaceDidReceiveAd(adSpace);
            }
            
            @Override
            public void spaceDidFailToReceiveAd(String adSpace) {
                listenerFor(adSpace).spaceDidFailToReceiveAd(adSpace);
            }

            @Override
            public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
                return listenerFor(adSpace).shouldDisplayAd(adSpace, type);
            }

            @Override
            public void onVideoCompleted(String adSpace) {
                listenerFor(adSpace).onVideoCompleted(adSpace);
            }

            @Override
            public void onRendered(String adSpace) {
                listenerFor(adSpace).onRendered(adSpace);
            }

            @Override
            public void onRenderFailed(String adSpace) {
                listenerFor(adSpace).onRenderFailed(adSpace);
            }

            @Override
            public void onApplicationExit(String adSpace) {
                listenerFor(adSpace).onApplicationExit(adSpace);
            }

            @Override
            public void onAdOpened(String adSpace) {
                listenerFor(adSpace).onAdOpened(adSpace);
            }

            @Override
            public void onAdClosed(String adSpace) {
                listenerFor(adSpace).onAdClosed(adSpace);
            }

            @Override
            public void onAdClicked(String adSpace) {
                listenerFor(adSpace).onAdClicked(adSpace);
            }
        };
    }
    
    /**
     * Sets the Flurry api key if it is valid and registers the global Ad
     * listener.
     * 
     * @param apiKey
     */
    public void initSpace(String apiKey) {
        // The key is stored even when the ads module is absent. The listener is installed only if
        // FlurryAds is present.
        FlurrySession.getInstance().setApiKeyIfValid(apiKey);
        if (isFlurryAdsPresent()) {
            FlurryAds.setAdListener(globalListener);
        }
    }

    /**
     * Starts the current session if and only if the analytics Flurry module is
     * available for use and an api key was discovered.
     * 
     * @see FlurrySession#startSession(Context)
     */
    public void startSession(Context context) {
        FlurrySession.getInstance().startSession(context);
    }
    
    /**
     * Stops the current session if and only if the analytics Flurry module is
     * available for use and an api key was discovered.
     * 
     * @see FlurrySession#endSession(Context)
     */
    public void endSession(Context context) {
        FlurrySession.getInstance().endSession(context);
    }
    
    /**
     * @return true if Flurry is present in classpath and an api key was
     *         discovered
     */
    public boolean isAdsEnabled() {
        // Needs both the ads module and a stored analytics key.
        return isFlurryAdsPresent() && FlurrySession.getInstance().hasApiKey();
    }

    /**
     * Register a listener for ad space named by user. <br>
     * 
     * If no listener was registered for an Ad space, then ads of this ad
     * space will not be displayed.
     * 
     * @param adSpace - name of the ad space to register
     * @param listener - the listener for this ad space
     */
    public void registerListener(String adSpace, FlurryAdListener listener) {
        // Replaces any earlier listener for the same space, so the last registrant wins. A null
        // listener routes the space to the default listener.
        listenersBySpace.put(adSpace, listener);
    }

    public FlurryAdListener getListener(String adSpace) {
        return listenersBySpace.get(adSpace);
    }

}
