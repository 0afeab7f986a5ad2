package unnamed;

/**
 * Told the result of a push registration, on the main thread.
 */
public interface RegistrationListener {
    void onRegistered(String gcmToken, String snsEndpoint);

    void onRegistrationFailed(Exception e);
}
