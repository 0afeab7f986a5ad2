package unnamed;

/**
 * Called once when a presenter or scheduler is done.
 */
public interface Completion {
    void onComplete();
}
