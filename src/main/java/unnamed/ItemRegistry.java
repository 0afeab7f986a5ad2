/*
 * Process-wide map from ad type to its request settings, prefilled for both types so getItem
 * returns non-null settings unless putItem stores null; createClient builds a network client from
 * the current settings.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request settings per ad type, filled in advance for Backflip and Middleflip.
 */
public class ItemRegistry {

    private static ItemRegistry instance = new ItemRegistry();

    private Map<InterstitialAdType, AdItemSettings> items = new HashMap<InterstitialAdType, AdItemSettings>();

    private ItemRegistry() {
        items.put(InterstitialAdType.Backflip, new AdItemSettings());
        items.put(InterstitialAdType.Middleflip, new AdItemSettings());
    }

    public static ItemRegistry getInstance() {
        return instance;
    }

    public AdItemSettings getItem(InterstitialAdType adType) {
        return items.get(adType);
    }

    public void putItem(InterstitialAdType adType, AdItemSettings item) {
        items.put(adType, item);
    }

    public AdNetworkClient createClient(Context context, InterstitialAdType adType) {
        // Settings are read at call time, so a putItem before this call changes the client it
        // builds.
        return new DefaultAdClientFactory().createClient(context, adType, getItem(adType));
    }
}
