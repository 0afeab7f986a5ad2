/*
 * Declares the per-activity lifecycle hooks that LifecycleDispatcher forwards to its delegate;
 * each receives the activity concerned, plus the saved-state bundle or new configuration where
 * that callback has one.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * An interface to forward for the lifecycle callbacks of an activity.
 */
public interface ActivityLifecycleCallbacks {
    void onCreate(Activity activity, Bundle savedInstanceState);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onConfigurationChanged(Activity activity, Configuration newConfig);
    void onSaveInstanceState(Activity activity, Bundle outState);
}
