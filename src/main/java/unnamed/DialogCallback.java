/*
 * Receives the update dialog's button clicks, with the URI each button targets.
 */
package unnamed;

import android.net.Uri;

public interface DialogCallback {
    void onLaterClicked();
    void onUpdateClicked(Uri uri);
    void onDetailClicked(Uri uri);
}
