package unnamed;

/**
 * Calls the splash scheduler makes on a presenter.
 */
public interface PresentationCallbacks {
    /** Shows the ad if it is ready. */
    void showAd();

    /** Shows the ad now, or reports it absent. */
    void skipAd();

    /** Ends the ad and moves on. */
    void closeAd();
}
