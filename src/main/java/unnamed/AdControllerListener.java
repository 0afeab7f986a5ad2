package unnamed;

/**
 * Progress of an ad an AdController shows.
 */
public interface AdControllerListener {
    void onReady();

    void onFailed();

    void onClosed();
}
