/*
 * Scanner client base holding the connection that subclasses issue scans on.
 */
package unnamed;

import android.media.MediaScannerConnection;

abstract class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
}
