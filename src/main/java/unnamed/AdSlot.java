package unnamed;

/**
 * A slot that manages serving an ad.
 * This abstracts the different kind of containment.
 */
public interface AdSlot {

    /**
     * Shows the ad.
     *
     * @param eventListener the listener for ad events
     */
    void show(AdEventListener eventListener);

    /**
     * Returns true if no ad has been loaded into the slot.
     */
    boolean isEmpty();

    /**
     * Returns true if the ad is/should be ready.
     */
    boolean isReady();

    /**
     * Closes the ad (if used).
     *
     * @return true if there was an ad to be closed
     */
    boolean close();

}
