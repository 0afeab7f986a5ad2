package unnamed;

import android.os.Handler;
import android.os.Looper;

class MainThreadCallback implements ResultCallback2 {
    final ResultCallback2 delegate;
    final JavascriptBridge bridge;

    MainThreadCallback(JavascriptBridge bridge, ResultCallback2 delegate) {
        this.bridge = bridge;
        this.delegate = delegate;
    }

    /**
     * Posts delivery to the main thread, whichever thread the page reply arrives on.
     */
    @Override
    public void onResult(Object result) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MainThreadDelivery(this, result));
    }
}
