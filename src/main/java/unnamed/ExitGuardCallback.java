package unnamed;

/**
 * Receives the user's final decision of an exit request.
 *
 * @see ExitGuard#requestExit(ExitGuardCallback)
 */
public interface ExitGuardCallback {

    /**
     * The user chose to leave the app.
     */
    void onExit();

    /**
     * The user chose to stay.
     */
    void onCancel();
}
