package unnamed;

/**
 * ExitGuard clears its ad slot on failure; receipt is only logged.
 */
public interface AdLoadListener {
    
    /**
     * This method is invoked when the ad is ready to be shown.
     */
    public void onAdReceived(ExitAd ad);
    
    /**
     * This method is invoked if the ad is failed to load.
     */
    public void onAdFailed(ExitAd ad);
    
}
