package unnamed;

/**
 * An observer for the ad's exit event.
 * 
 * @see ExitAd
 * @see ExitGuard
 *
 */
public interface AdExitListener {

    /**
     * This method is invoked when user made an exit decision on the ad.
     * 
     * @param userChoice - The user's decision
     */
    public void onExitChoice(ExitAd ad, ExitChoice userChoice);
}
