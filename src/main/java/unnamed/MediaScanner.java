/*
 * Asks the media scanner to scan one or more files, reporting each result to an optional listener,
 * while ScanSession drives the per-file sequence.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {
    public static void scanFile(Context context, String path, String mimeType, ScanListener listener) {
        startScan(context, new String[]{path}, new String[]{mimeType}, listener);
    }

    public static void scanFiles(Context context, String[] paths, String[] mimeTypes, ScanListener listener) {
        startScan(context, paths, mimeTypes, listener);
    }

    private static void startScan(Context context, String[] paths, String[] mimeTypes, ScanListener listener) {
        ScanSession session = new ScanSession(paths, mimeTypes, listener);
        // The connection is stored on the session before connect, because the session's connected
        // callback uses it to issue scans.
        session.connection = new MediaScannerConnection(context, session);
        session.connection.connect();
    }
}
