package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request settings per ad type, filled in advance for Backflip and Middleflip.
 */
public class ItemRegistry {

    private static ItemRegistry instance = new ItemRegistry();

    private Map<AdType2, AdItemSettings> items = new HashMap<AdType2, AdItemSettings>();

    private ItemRegistry() {
        items.put(AdType2.Backflip, new AdItemSettings());
        items.put(AdType2.Middleflip, new AdItemSettings());
    }

    public static ItemRegistry getInstance() {
        return instance;
    }

    public AdItemSettings getItem(AdType2 adType) {
        return items.get(adType);
    }

    public void putItem(AdType2 adType, AdItemSettings item) {
        items.put(adType, item);
    }

    public TaskScheduler createScheduler(Context context, AdType2 adType) {
        return new DefaultAdClientFactory().createClient(context, adType, getItem(adType));
    }
}
