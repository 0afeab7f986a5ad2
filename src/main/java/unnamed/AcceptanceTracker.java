package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracks acceptance decisions.
 *
 * You should create a constant for your decision set and pass that to setAcknowledged.
 * resetIfVersionBelow() resets the flag if the stored version is older than the
 * given one, to trigger showing the new disclaimer.
 */
public class AcceptanceTracker {

    private Context context;

    private AcceptanceTracker() {
    }

    /**
     * Create a new instance. The context must represent the application.
     */
    public AcceptanceTracker(Context context) {
        this.context = context;
    }

    /**
     * @return true if the disclaimer was accepted
     */
    public boolean isAcknowledged() {
        return getPreferences().getBoolean("flag", false);
    }

    /**
     * Sets the acknowledgement flag and resets the version.
     *
     * @param flag the flag to write
     */
    public void setAcknowledged(boolean flag) {
        // Version 0 means any later resetIfVersionBelow call with a positive version clears the
        // flag.
        setAcknowledged(flag, 0);
    }

    /**
     * Sets a flag and version.
     *
     * @param flag whether the user accepted
     * @param version the relevant information version
     */
    public void setAcknowledged(boolean flag, int version) {
        getPreferences().edit()
                .putBoolean("flag", flag)
                .putInt("version", version)
                .commit();
    }

    /**
     * If the previous version is older than the given version
     * and the acknowledgement declared, the flag will be reset.
     *
     * @param version the new version
     */
    public void resetIfVersionBelow(int version) {
        if (isAcknowledged()) {
            // A missing version reads as 0. If the user accepted at version 2,
            // resetIfVersionBelow(3) clears the flag, but resetIfVersionBelow(2) keeps it.
            if (getPreferences().getInt("version", 0) < version) {
                // Resetting also writes version 0.
                setAcknowledged(false);
            }
        }
    }

    private SharedPreferences getPreferences() {
        // Every tracker reads and writes this same "acclog" file, so all instances share one flag
        // and one version.
        return context.getSharedPreferences("acclog", Context.MODE_PRIVATE);
    }

}
