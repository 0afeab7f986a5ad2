package unnamed;

import android.app.Activity;

class ActivityResultCallback implements ResultCallback2 {
    final Activity activity;
    final ResultCallback2 delegate;
    final JavascriptBridge bridge;

    ActivityResultCallback(JavascriptBridge bridge, Activity activity, ResultCallback2 delegate) {
        this.bridge = bridge;
        this.activity = activity;
        this.delegate = delegate;
    }

    /**
     * runOnUiThread runs the delivery at once when already on the UI thread; otherwise it queues
     * it.
     */
    @Override
    public void onResult(Object result) {
        this.activity.runOnUiThread(new UiThreadDelivery(this, result));
    }
}
