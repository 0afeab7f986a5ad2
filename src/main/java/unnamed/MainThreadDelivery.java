/*
 * Runnable posted to the main thread that hands one stored result to MainThreadCallback's
 * delegate.
 */
package unnamed;

class MainThreadDelivery implements Runnable {
    final MainThreadCallback outer;
    final Object result;

    MainThreadDelivery(MainThreadCallback outer, Object result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        this.outer.delegate.onResult(this.result);
    }
}
