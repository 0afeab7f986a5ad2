/*
 * Saves the result and time of the last update check in SharedPreferences and decides from them
 * whether a new check is due. recordStatus or saveStatus writes the time, the status and the
 * current version code under one key prefix. shouldCheck reads them back through loadStatus and
 * adds the interval for the stored status. A record from another version code, or one with a
 * status outside 1 to 3, counts as no record, so a check is due at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

public class CheckStatsStore {
    public static final int STATUS_NOT_AVAILABLE = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_AVAILABLE = 3;

    private static final int NO_STATUS = 0;

    private static final int MIN_STATUS = 1;
    private static final int MAX_STATUS = 3;
    private static final String KEY_TIME = "time";
    private static final String KEY_STATUS = "status";
    private static final String KEY_VERSION = "version";

    /**
     * Interval for each status, in seconds. The constructor fills all three statuses, so every
     * lookup that passes checkStatus finds a value.
     */
    private SparseArray<Long> intervals = new SparseArray<Long>();
    private int currentVersion;
    private SharedPreferences prefs;
    private String keyPrefix;

    private CheckStatsStore() {}

    public CheckStatsStore(int version, SharedPreferences prefs, String prefix) {
        currentVersion = version;
        this.prefs = prefs;
        // Keys become the prefix followed by "lastCheckedStats.time" and so on, so stores with
        // different prefixes can share one preferences file.
        keyPrefix = prefix + "lastCheckedStats.";
        // Defaults: 86,400 seconds (one day) after no update or an error, and 604,800 seconds
        // (seven days) after an update was found.
        intervals.put(STATUS_NOT_AVAILABLE, 24 * 60 * 60L);
        intervals.put(STATUS_ERROR, 24 * 60 * 60L);
        intervals.put(STATUS_AVAILABLE, 7 * 24 * 60 * 60L);
    }

    public CheckStatsStore(Context context) {
        // Uses the app's version code and the private preferences file "UpdateChecker" with an
        // empty key prefix.
        this(UpdateCheckRunner.getVersionCode(context), context.getSharedPreferences("UpdateChecker", Context.MODE_PRIVATE), "");
    }

    private void checkStatus(int status) {
        if(status < MIN_STATUS || status > MAX_STATUS)
            throw new IllegalArgumentException();
    }

    private String prefixedKey(String key) {
        return keyPrefix + key;
    }

    public long getInterval(int status) {
        checkStatus(status);
        // Returns seconds, as set by the constructor or setInterval.
        return intervals.get(status);
    }

    private long getIntervalMillis(int status) {
        // Unlike getInterval, this does not validate status; its only caller passes 1, or a status
        // that loadStatus has already checked.
        return intervals.get(status) * 1000L;
    }

    public void setInterval(int status, long seconds) {
        checkStatus(status);
        intervals.put(status, seconds);
    }

    public void recordStatus(int status) {
        saveStatus(System.currentTimeMillis(), status);
    }

    public void saveStatus(long time, int status) {
        checkStatus(status);
        // All three values go into one synchronous commit, so loadStatus sees them together. The
        // version stamp lets loadStatus discard the record after the app's version code changes.
        prefs.edit()
                .putLong(prefixedKey(KEY_TIME), time)
                .putInt(prefixedKey(KEY_STATUS), status)
                .putInt(prefixedKey(KEY_VERSION), getVersion())
                .commit();
    }

    public boolean shouldCheck() {
        long now = System.currentTimeMillis(), check = getNextCheckTime();
        return now >= check;
    }

    private long getNextCheckTime() {
        // Long.MIN_VALUE means there is no usable record. Adding the one-day interval still leaves
        // the result far below any current time, so the check is due.
        long now = System.currentTimeMillis(), time = Long.MIN_VALUE;
        int status = NO_STATUS;
        StoredStatus stored = loadStatus();

        if(stored != null)
            time = stored.time;

        // A stored time that is later than the clock is replaced by now with no status. The next
        // check is then now plus the one-day NOT_AVAILABLE interval, rather than a wait counted
        // from a future time.
        if(now < time) {
            time = now;
            prefs.edit()
                    .putInt(prefixedKey(KEY_STATUS), NO_STATUS)
                    .putLong(prefixedKey(KEY_TIME), time)
                    .commit();
        } else {
            if(stored != null) {
                status = stored.status;
            }
        }
        if(status == NO_STATUS)
            status = STATUS_NOT_AVAILABLE;
        // Example: status 3 saved at time T gives T + 604,800,000 ms. A call at exactly that time
        // is due, because shouldCheck uses >=.
        return time + getIntervalMillis(status);
    }

    private int getVersion() {
        return currentVersion;
    }

    private StoredStatus loadStatus() {
        // Missing keys read as version -1 and status 0, and both fail the test below, so an empty
        // store yields null.
        int version = prefs.getInt(prefixedKey(KEY_VERSION), -1);
        int status = prefs.getInt(prefixedKey(KEY_STATUS), NO_STATUS);
        long time = prefs.getLong(prefixedKey(KEY_TIME), 0L);
        StoredStatus ret;

        if(version != getVersion() || status < MIN_STATUS || status > MAX_STATUS) {
            ret = null;
        } else {
            ret = new StoredStatus();
            ret.time = time;
            ret.status = status;
        }

        return ret;
    }

    /**
     * After this, loadStatus returns null, so shouldCheck reports a check as due.
     */
    public void clearStatus() {
        prefs.edit()
                .remove(prefixedKey(KEY_VERSION))
                .remove(prefixedKey(KEY_STATUS))
                .remove(prefixedKey(KEY_TIME))
                .commit();
    }
}
