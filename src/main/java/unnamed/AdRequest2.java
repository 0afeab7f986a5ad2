package unnamed;

/**
 * Progress of an ad an AdController shows.
 */
public interface AdRequest2 {
    void onReady();

    void onFailed();

    void onClosed();
}
