/*
 * Runnable run on the activity's UI thread that hands one stored result to
 * ActivityResultCallback's delegate.
 */
package unnamed;

class UiThreadDelivery implements Runnable {
    final ActivityResultCallback outer;
    final Object result;

    UiThreadDelivery(ActivityResultCallback activityResultCallback, Object result) {
        this.outer = activityResultCallback;
        this.result = result;
    }

    @Override
    public void run() {
        this.outer.delegate.onResult(this.result);
    }
}
