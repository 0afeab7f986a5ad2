package unnamed;

/**
 * Handle on a running download.
 */
public interface DownloadControl {
    void cancel();
}
