package unnamed;

import com.velvanor.android.homeiconad.HomeIconAdView;

/**
 * HomeIconAdFactory adapts this, forwarding only successful loads.
 */
public interface AdLoadedListener {
    /**
     * A callback that is called when the ad is loaded successfully
     */
    void onAdLoaded(HomeIconAdView view);
}
