/*
 * Receives one success flag, which CallbackGate delivers after a launch attempt.
 */
package unnamed;

public interface BooleanResultCallback {
    void onResult(boolean success);
}
