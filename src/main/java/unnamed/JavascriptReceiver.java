package unnamed;

public class JavascriptReceiver {
    final JavascriptBridge bridge;

    public JavascriptReceiver(JavascriptBridge bridge) {
        this.bridge = bridge;
    }

    // Called from the page with the id of a pending evaluation and its result.
    @android.webkit.JavascriptInterface
    public void ___receive(String callbackId, String resultEncoded) {
        // Removing the entry means each id delivers only once. Unknown or repeated ids are
        // ignored.
        final ScriptResultCallback cb = bridge.pendingCallbacks.remove(callbackId);
        if (cb != null) {
            cb.onResult(resultEncoded);
        }
    }
}
