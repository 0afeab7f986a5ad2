package unnamed;

/**
 * Told when the splash has put an ad on screen.
 */
public interface AdShownListener {
    void onAdShown();
}
