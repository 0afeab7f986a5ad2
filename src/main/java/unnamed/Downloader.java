/*
 * Starts writing a URI's content to a stream and returns a DownloadControl.
 */
package unnamed;

import android.net.Uri;

import java.io.OutputStream;

public interface Downloader {
    DownloadControl download(Uri uri, OutputStream output, DownloadListener listener);
}
