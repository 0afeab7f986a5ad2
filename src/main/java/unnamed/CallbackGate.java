package unnamed;

public class CallbackGate {
    private static final ResultCallback3 NO_OP_CALLBACK = new ResultCallback3() {
        @Override
        public void onResult(boolean success) {
        }
    };
    private HomeIconLauncher launcher;
    private ResultCallback3 pendingCallback;

    public CallbackGate(HomeIconLauncher launcher) {
        this.launcher = launcher;
    }

    public void cancel() {
        this.complete(false);
    }

    public void complete(boolean success) {
        if (this.pendingCallback != null) {
            ResultCallback3 callback = this.pendingCallback;
            // Cleared before the call, so a complete from inside the callback, or a second
            // complete, does nothing.
            this.pendingCallback = null;
            callback.onResult(success);
        }
    }

    public boolean request(ResultCallback3 callback) {
        if (callback == null)
            callback = NO_OP_CALLBACK;

        boolean delayed = false;
        // After a launch the callback waits for complete or cancel; otherwise it runs now with
        // true.
        if (this.launcher.launchApp()) {
            delayed = true;
            this.pendingCallback = callback;
        } else {
            callback.onResult(true);
        }
        return delayed;
    }
}
