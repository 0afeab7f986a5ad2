package unnamed;

import android.content.Context;

/**
 * Creates the ad-network client for an ad type from its registered item.
 */
public interface AdClientFactory {

    /**
     * @return the client, or null if the type has no client
     */
    AdNetworkClient createClient(Context context, InterstitialAdType adType, AdItemSettings config);
}
