package unnamed;

/**
 * Told on the main thread when an HttpRequestTask is done; result is false on any failure.
 */
interface HttpRequestListener {
    void onComplete(HttpRequestTask task, boolean result);
}
