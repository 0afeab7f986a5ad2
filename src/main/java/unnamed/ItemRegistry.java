package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request settings per ad type, filled in advance for Backflip and Middleflip.
 */
public class ItemRegistry {

    private static ItemRegistry instance = new ItemRegistry();

    private Map<AdType2, AdRequestConfig2> items = new HashMap<AdType2, AdRequestConfig2>();

    private ItemRegistry() {
        items.put(AdType2.Backflip, new AdRequestConfig2());
        items.put(AdType2.Middleflip, new AdRequestConfig2());
    }

    public static ItemRegistry getInstance() {
        return instance;
    }

    public AdRequestConfig2 getItem(AdType2 adType) {
        return items.get(adType);
    }

    public void putItem(AdType2 adType, AdRequestConfig2 item) {
        items.put(adType, item);
    }

    public AdNetworkClient createClient(Context context, AdType2 adType) {
        return new DefaultAdClientFactory().createClient(context, adType, getItem(adType));
    }
}
