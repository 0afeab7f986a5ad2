/*
 * Receives each scanned file's path and the URI reported for it.
 */
package unnamed;

import android.net.Uri;

public interface ScanListener {
    void onScanCompleted(String path, Uri uri);
}
