package unnamed;

/**
 * Progress callbacks; onProgress receives the amount done and the total.
 */
public interface DownloadListener {
    void onStart();
    void onProgress(long progress, long total);
    void onFinish();
}
