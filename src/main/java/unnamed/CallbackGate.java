/*
 * Tries to launch an app through HomeIconLauncher and holds the caller's callback until complete
 * or cancel is called. When nothing was launched, it answers true at once.
 */
package unnamed;

public class CallbackGate {
    private static final BooleanResultCallback NO_OP_CALLBACK = new BooleanResultCallback() {
        @Override
        public void onResult(boolean success) {
        }
    };
    private HomeIconLauncher launcher;
    private BooleanResultCallback pendingCallback;

    public CallbackGate(HomeIconLauncher launcher) {
        this.launcher = launcher;
    }

    public void cancel() {
        this.complete(false);
    }

    /**
     * The field is cleared before the call, so a second complete, or one made from inside the
     * callback, does nothing.
     */
    public void complete(boolean success) {
        if (this.pendingCallback != null) {
            BooleanResultCallback callback = this.pendingCallback;
            this.pendingCallback = null;
            callback.onResult(success);
        }
    }

    /**
     * Returns true only when the callback was kept for later. A second request while one is
     * pending replaces the earlier callback, which is then never called.
     */
    public boolean request(BooleanResultCallback callback) {
        if (callback == null)
            callback = NO_OP_CALLBACK;

        boolean delayed = false;
        if (this.launcher.launchApp()) {
            delayed = true;
            this.pendingCallback = callback;
        } else {
            callback.onResult(true);
        }
        return delayed;
    }
}
