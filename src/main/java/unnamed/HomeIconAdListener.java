package unnamed;

import com.velvanor.android.homeiconad.HomeIconAdView;

/**
 * A listener to notify ad view status
 */
public interface HomeIconAdListener {
    /**
     * A callback that is called when the ad is loaded successfully
     */
    void onAdLoaded(HomeIconAdView view);

    /**
     * A callback that is called when it fails to load the contents from the server
     */
    void onAdFailed(HomeIconAdView view, String reason);

    /**
     * This callback is called when the ad is clicked by a user
     */
    void onAdClicked(HomeIconAdView view);
}
