package unnamed;

/**
 * Receives one outcome; CallbackGate passes true when nothing needs waiting.
 */
public interface ResultCallback3 {
    void onResult(boolean success);
}
