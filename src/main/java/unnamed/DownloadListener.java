/*
 * Receives a download's progress updates and its final success or failure.
 */
package unnamed;

public interface DownloadListener {
    void onSuccess();
    void onProgress(long progress, long total);
    void onFailure();
}
