/*
 * Starts ad network requests through one shared instance. fetchAds checks connectivity with the
 * application context. If the network is up, it hands the request and listener to the
 * ServiceProvider obtained once at construction; otherwise it calls onRequestFailed at once with a
 * NETWORK_ERROR response.
 */
package unnamed;

import com.inmobi.commons.internal.InternalSDKUtil;
import com.inmobi.commons.internal.Log;
import com.inmobi.commons.network.AdNetworkRequest;
import com.inmobi.commons.network.ErrorCode;
import com.inmobi.commons.network.Response;
import com.inmobi.commons.network.ServiceProvider;
import com.inmobi.commons.network.abstraction.INetworkListener;

/**
 * Singleton object class responsible for initiation of the ad fetch process.
 */
public class AdFetcher {
    private ServiceProvider serviceProvider = null;
    private static AdFetcher instance = null;
    private INetworkListener listener = null;

    private AdFetcher() {
        serviceProvider = ServiceProvider.getInstance();
    }

    /**
     * Creates the instance lazily on the first call; every later call returns that same object and
     * its ServiceProvider.
     */
    public static AdFetcher getInstance() {
        if (instance == null) {

            instance = new AdFetcher();
        }
        return instance;
    }

    /**
     * Executes the request if the network is available, otherwise reports a
     * network error to the listener.
     */
    public void fetchAds(String url, AdNetworkRequest request, INetworkListener responseListener) {
        // The listener is stored in a field before the check and the offline branch reads it back
        // from there, so a null listener means no failure callback is made.
        listener = responseListener;
        boolean networkAvailibility = InternalSDKUtil
                .checkNetworkAvailibility(InternalSDKUtil.getContext());
        //check network availibility
        if (networkAvailibility) {
            Log.internal("[InMobi]-[Monetization]", "Fetching  Ads");
            serviceProvider.executeTask(request, responseListener);
        } else {
            if (listener != null) {
                Response response = new Response(ErrorCode.NETWORK_ERROR);
                listener.onRequestFailed(request, response);
            }
        }
    }
}
