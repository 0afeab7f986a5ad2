/*
 * Result callback that forwards each script result to its delegate on the given activity's UI
 * thread, by posting a UiThreadDelivery through runOnUiThread.
 */
package unnamed;

import android.app.Activity;

class ActivityResultCallback implements ScriptResultCallback {
    final Activity activity;
    final ScriptResultCallback delegate;
    final JavascriptBridge bridge;

    ActivityResultCallback(JavascriptBridge bridge, Activity activity, ScriptResultCallback delegate) {
        this.bridge = bridge;
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result) {
        this.activity.runOnUiThread(new UiThreadDelivery(this, result));
    }
}
