package unnamed;

/**
 * Called once AdSettings has started up, with the client id it uses.
 */
public interface InitializationListener {
    void onInitialized(String clientId);
}
