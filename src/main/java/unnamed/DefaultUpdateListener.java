/*
 * Listener that ignores Later clicks and returns true to both questions, so every available update
 * is shown and every URI is opened.
 */
package unnamed;

import android.net.Uri;

public class DefaultUpdateListener implements UpdateListener {
    @Override
    public void onLaterClicked(UpdateChecker checker) {
    }

    @Override
    public boolean shouldShowUpdate(UpdateChecker checker, UpdateInfo info) {
        return true;
    }

    @Override
    public boolean shouldOpenUri(UpdateChecker checker, Uri uri, OpenMode openMode) {
        return true;
    }
}
