package unnamed;

import android.content.SharedPreferences;

/**
 * Runs a precondition stored via shared preferences.
 *
 * Use this for one-time questions / conditions.
 */
public class RunOnce {

    /**
     * Runs the runnable if the flag is not set yet and sets the flag afterwards.
     *
     * @param prefs the preferences to read/write to
     * @param flag the display flag (make it unique per instance)
     * @param runnable the runnable to run
     */
    public static void runOnce(SharedPreferences prefs, String flag, Runnable runnable) {
        if (!prefs.getBoolean(flag, false)) {
            runnable.run();
            // The flag is written only after run() returns. If run() throws, the flag stays unset
            // and the next call runs it again.
            prefs.edit().putBoolean(flag, true).commit();
        }
    }

}
