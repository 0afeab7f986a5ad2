package unnamed;

/**
 * An observer for the ad's exit event.
 * 
 * @see Ad2
 * @see ExitGuard
 *
 */
public interface AdExitListener {

    /**
     * This method is invoked when user made an exit decision on the ad.
     * 
     * @param userChoice - The user's decision
     */
    public void onExitChoice(Ad2 ad, ExitChoice userChoice);
}
