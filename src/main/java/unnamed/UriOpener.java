/*
 * Opens a URI; openUri's callers complete their queue entry in onEnd.
 */
package unnamed;

import android.net.Uri;

public interface UriOpener {

  void open(Uri uri, Runnable onEnd);

}
