/*
 * Runs a caller's callback once the app's acknowledgement state is settled. If AcceptanceTracker
 * already reports acknowledgement, the callback runs at once. Otherwise a BootConfigFetcher
 * queries the boot endpoint, and acknowledgement is stored with the current version code only when
 * the answer is true. The callback then runs whatever the answer was.
 */
package unnamed;

import android.content.Context;

public class BootChecker {
    public static void saveCurrentVersion(Context context) {
        AcceptanceTracker tracker = new AcceptanceTracker(context);
        tracker.resetIfVersionBelow(UpdateCheckRunner.getVersionCode(context));
    }

    /**
     * Returns true only when the callback is deferred until the fetch finishes; false means it has
     * already run on the calling thread. A null request makes the fetcher fill every field with
     * its defaults.
     */
    public static boolean runAfterBootCheck(Context context, final BootRequest request, final Runnable callback) {
        final AcceptanceTracker tracker = new AcceptanceTracker(context);

        if (tracker.isAcknowledged()) {
            callback.run();
        } else {
            // mark current version on finish
            final int versionCode = UpdateCheckRunner.getVersionCode(context);

            BootConfigFetcher fetcher = new BootConfigFetcher(context);
            fetcher.setCallback(new BooleanResultCallback() {
                @Override
                public void onResult(boolean result) {
                    // A false result, a failed download or a cancelled task leaves the tracker
                    // unacknowledged, so the next call fetches again.
                    if (result) {
                        tracker.setAcknowledged(true, versionCode);
                    }
                    callback.run();
                }
            });

            boolean started;
            if (request == null) {
                started = fetcher.startFetchWithDefaults();
            } else {
                started = fetcher.startFetch(request);
            }
            // startFetch returns false when no active connected network exists and the request is
            // not forced, so the callback still runs, just without a check.
            if (!started) {
                // fetch not started
                callback.run();
            }

            // true when the callback will run after the fetch
            return started;
        }

        // Reached only on the acknowledged path, where the callback has already run synchronously.
        return false;
    }
}
