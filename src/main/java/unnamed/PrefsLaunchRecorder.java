/*
 * Records a first launch as a boolean in SharedPreferences, by default under the key "didLaunch"
 * in the private file "FirstLaunchRecorder". A missing key reads as false, so isFirstLaunch is
 * true until markLaunched stores true. commit writes synchronously on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsLaunchRecorder implements LaunchRecorder {

    private String key;
    private SharedPreferences preferences;

    private PrefsLaunchRecorder() {
    }

    public PrefsLaunchRecorder(Context context) {
        this(context, "FirstLaunchRecorder", "didLaunch");
    }

    public PrefsLaunchRecorder(Context context, String preferenceName, String key) {
        this(context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE), key);
    }

    public PrefsLaunchRecorder(SharedPreferences preferences, String key) {
        this.init(preferences, key);
    }

    /**
     * Every public constructor ends here, so this is the one place where the preferences and the
     * key are stored.
     */
    protected void init(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public boolean isFirstLaunch() {
        return !preferences.getBoolean(key, false);
    }

    @Override
    public void markLaunched() {
        preferences.edit().putBoolean(key, true).commit();
    }
}
