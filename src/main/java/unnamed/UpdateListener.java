package unnamed;

import android.net.Uri;

/**
 * Per-checker hooks, set through HandlerFactory when check() creates a handler.
 */
public interface UpdateListener {
    /** Called when the "Later" button of the update dialog is clicked. */
    void onLaterClicked(UpdateChecker checker);

    /** Called when an update is available, if this returns true, shows a dialog prompting the update. */
    boolean shouldShowUpdate(UpdateChecker checker, UpdateInfo info);

    /** Called before launching an intent to download/update the app. */
    boolean shouldOpenUri(UpdateChecker checker, Uri uri, OpenMode openMode);
}
