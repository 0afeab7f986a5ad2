package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Dummy class to hold callbacks
 * - Methods in this class do nothing intentionally
 * - Always NoOpCallbacks() can be passed to prevent NPE.
 */
public class NoOpCallbacks implements VisibilityCheckAware, ActivityLifecycleCallbacks, ViewGroupCallbacks {

    /**
     * Every method is empty, so one instance can stand in for all three interfaces.
     * LifecycleDispatcher installs one as both delegate and view group callbacks at class load.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onPreCreateView(Activity activity, ViewGroup containerView) {

    }

    @Override
    public void onPostCreateView(Activity activity, ViewGroup containerView) {

    }

    @Override
    public void onPreDestroyView(Activity activity, ViewGroup containerView) {

    }

    @Override
    public void onPostDestroyView(Activity activity, ViewGroup containerView) {

    }

    /**
     * Ignores the check, so LifecycleDispatcher.setVisibilityCheck does nothing while the defaults are
     * installed.
     */
    @Override
    public void setVisibilityCheck(VisibilityCheck check) {

    }
}
