package unnamed;

import java.util.ArrayList;

/**
 * A runnable queue class.
 * <p/>
 * Properties:
 * - only one task runs at the time
 * - there is a list of scheduled tasks
 * - runnable must confirm execution
 * <p/>
 * The purpose of this class is to run ui actions in the order they are enqueued.
 * You need to make sure to call complete() at some point, because no further
 * action will be started if not confirmed.
 */
public class RunnableQueue {

    private Runnable current;

    private ArrayList<Runnable> pending = new ArrayList<Runnable>();

    /**
     * Enqueues a runnable scheduled for later.
     * If no runnable is running, the next one will be started. Otherwise,
     * it will wait until all current and previous runnables
     * will have finished (called complete(runnable)).
     *
     * @param runnable the runnable
     */
    public synchronized void enqueue(Runnable runnable) {
        pending.add(runnable);
        // Starts the runnable at once, on the caller's thread, when nothing is running.
        runNext();
    }

    /**
     * Signals completion of the given runnable
     * and starts the next runnable (if any).
     *
     * @param runnable the runnable that finished
     *                 the same as the executing one
     */
    public synchronized void complete(Runnable runnable) {
        // Only the running runnable may complete. Completing one that was never started, or
        // completing the same one twice, throws.
        if (runnable != current) {
            throw new IllegalArgumentException("runnable mismatch. " +
                "The given one is not the current one.");
        }
        current = null;
        runNext();
    }

    private synchronized void runNext() {
        if (current == null && !pending.isEmpty()) {
            // Pending runnables run oldest first, synchronously inside this call. A runnable that
            // completes itself from run() therefore starts the next one recursively.
            current = pending.remove(0);
            current.run();
        }
    }

}
