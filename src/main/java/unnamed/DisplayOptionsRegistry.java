/*
 * Keeps one shared map from ad type to display options. A static block fills it with Backflip as
 * fullscreen with no exit animation, and Middleflip as overlay with default animations.
 * applyOptions looks up the options for a type and passes them straight to SGInterstitialAd.show.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DisplayOptionsRegistry {

    private static DisplayOptionsRegistry instance;
    static {
        instance = new DisplayOptionsRegistry();

        // predefined ad options
        AdDisplayOptions backflipOptions = new AdDisplayOptions(DisplayMode.FULLSCREEN_FIT_XY);
        // EMPTY_ANIMATION makes InterstitialView dismiss at once when closed instead of sliding
        // down.
        backflipOptions.exitAnimation = AdDisplayOptions.EMPTY_ANIMATION;
        instance.setOptions(InterstitialAdType.Backflip, backflipOptions);

        AdDisplayOptions middleflipOptions = new AdDisplayOptions(DisplayMode.OVERLAY);
        instance.setOptions(InterstitialAdType.Middleflip, middleflipOptions);
    }

    /**
     * Instance fields are set when the constructor runs inside the static block, so the map exists
     * before the block's setOptions calls.
     */
    private Map<InterstitialAdType, AdDisplayOptions> optionsByType = new HashMap<InterstitialAdType, AdDisplayOptions>();

    public static DisplayOptionsRegistry getInstance() {
        return instance;
    }

    public AdDisplayOptions getOptions(InterstitialAdType adType) {
        // Returns the stored object itself, so changing its fields changes every later display of
        // that type; it returns null for a type with no entry.
        return optionsByType.get(adType);
    }

    public void setOptions(InterstitialAdType adType, AdDisplayOptions options) {
        optionsByType.put(adType, options);
    }

    /**
     * Passes the stored object as is; show copies it before applying a legacy exit animation.
     */
    public static void applyOptions(InterstitialAdType adType, SGInterstitialAd ad) {
        ad.show(getInstance().getOptions(adType));
    }
}
