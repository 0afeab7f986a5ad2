/*
 * Result callback for evaluations without an activity: posts each result to a Handler on the main
 * looper, where MainThreadDelivery passes it to the delegate.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

class MainThreadCallback implements ScriptResultCallback {
    final ScriptResultCallback delegate;
    final JavascriptBridge bridge;

    MainThreadCallback(JavascriptBridge bridge, ScriptResultCallback delegate) {
        this.bridge = bridge;
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MainThreadDelivery(this, result));
    }
}
