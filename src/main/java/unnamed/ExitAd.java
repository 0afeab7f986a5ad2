package unnamed;

import android.app.Activity;

/**
 * An generic interface for showing ad on exit according to user's choice.
 * 
 * @see ExitGuard
 * @see BeadExitAd
 *
 */
public interface ExitAd {

    /**
     * Caches the ad.
     * 
     * @return true is this ad was successfully cached.
     */
    boolean load(Activity activity, AdLoadListener callback);
    
    /**
     * @return true if this ad is ready to be used.
     */
    boolean isReady();

    /**
     * Shows the cached ad.
     * 
     * @return true if this ad was successfully shown
     */
    boolean showWithExit(Activity activity, AdExitListener listener);
    
    /**
     * Discards this ad, and release any resources associated with it. <p>
     * You should not use this ad after it is destroyed.
     */
    void destroy();

}
