/*
 * Scans its paths one at a time over a single connection: connecting starts the first scan, and
 * each completion notifies the listener and starts the next.
 */
package unnamed;

import android.net.Uri;

final class ScanSession extends ScannerClient {
    final String[] paths;
    final String[] mimeTypes;
    final ScanListener listener;
    private int index = 0;

    ScanSession(String[] paths, String[] mimeTypes, ScanListener listener) {
        this.paths = paths;
        this.mimeTypes = mimeTypes;
        this.listener = listener;
    }

    @Override
    public void onMediaScannerConnected() {
        this.scanNext();
    }

    // Scans the paths one after another and disconnects when all are done.
    private void scanNext() {
        // An empty paths array disconnects as soon as the connection opens.
        if (index >= paths.length) {
            connection.disconnect();
        } else {
            String path = paths[index];
            // Null mimeTypes passes null for every file; otherwise it needs one entry per path.
            String mimeType = mimeTypes != null ? mimeTypes[index] : null;
            ++index;
            this.connection.scanFile(path, mimeType);
        }
    }

    @Override
    public void onScanCompleted(String aPath, Uri aUri) {
        if (this.listener != null) {
            this.listener.onScanCompleted(aPath, aUri);
        }
        this.scanNext();
    }
}
