package unnamed;

/**
 * Events of an ad shown from an {@link AdSlot}.
 */
public interface AdEventListener {

    /**
     * Called when the shown ad is gone.
     */
    void onDismissed();
}
