package unnamed;

/**
 * Result of preparing a splash ad; exactly one of the two is called.
 */
public interface AdPreparationCallback {
    void onPrepared();

    void onFailed();
}
