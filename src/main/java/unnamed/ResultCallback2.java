package unnamed;

/**
 * Receives one evaluation's result, as the string the page sent back.
 */
public interface ResultCallback2 {
    void onResult(Object result);
}
