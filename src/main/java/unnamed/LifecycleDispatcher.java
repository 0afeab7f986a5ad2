/*
 * One eagerly created instance forwards activity lifecycle calls to an ActivityLifecycleCallbacks
 * delegate and view-creation calls to a ViewGroupCallbacks target. The static initializer installs
 * a NoOpCallbacks delegate, and because that class also implements ViewGroupCallbacks, it becomes
 * the view-group target as well. Later setDelegate calls adopt the new delegate as view-group
 * target only while that target is null. So once the default is installed, replacing it needs an
 * explicit setViewGroupCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Singleton that forwards activity callbacks to the configured delegates.
 * - View group callbacks fall back to a no-op instance when none is set.
 */
public class LifecycleDispatcher {
    /**
     * Created during class initialization, before the static block, so instance field initializers
     * have already run when setDelegate is first called.
     */
    private static LifecycleDispatcher INSTANCE = new LifecycleDispatcher();
    /**
     * Used only when viewGroupCallbacks is null, so view-group calls never dereference null even
     * after setViewGroupCallbacks(null).
     */
    private ViewGroupCallbacks defaultViewGroupCallbacks = new NoOpCallbacks();
    private ViewGroupCallbacks viewGroupCallbacks;

    static {
        // Without this, every lifecycle method would throw before a caller supplied a delegate.
        INSTANCE.setDelegate(new NoOpCallbacks());
    }

    public static LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    private ActivityLifecycleCallbacks delegate;

    public ActivityLifecycleCallbacks getDelegate() {
        return delegate;
    }

    public void setDelegate(ActivityLifecycleCallbacks callbacks) {
        this.delegate = callbacks;

        // Use the delegate for view group callbacks too when none is set yet
        if (viewGroupCallbacks == null && callbacks instanceof ViewGroupCallbacks) {
            // Skipped once any target is set, including the no-op installed at class load, so a
            // later delegate that implements ViewGroupCallbacks does not receive view-group calls
            // automatically.
            setViewGroupCallbacks((ViewGroupCallbacks)callbacks);
        }
    }

    public ViewGroupCallbacks getViewGroupCallbacks() {
        return viewGroupCallbacks;
    }

    public void setViewGroupCallbacks(ViewGroupCallbacks callbacks) {
        viewGroupCallbacks = callbacks;
    }

    ///////////////////////////////////////

    public void onCreate(Activity activity, Bundle bundle) {
        // Lifecycle calls have no fallback, so the delegate must be non-null; after
        // setDelegate(null) these methods throw NullPointerException.
        delegate.onCreate(activity, bundle);
    }

    public void onStart(Activity activity) {
        delegate.onStart(activity);
    }

    public void onResume(Activity activity) {
        delegate.onResume(activity);
    }

    public void onPause(Activity activity) {
        delegate.onPause(activity);
    }

    public void onStop(Activity activity) {
        delegate.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        delegate.onDestroy(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration config) {
        delegate.onConfigurationChanged(activity, config);
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        delegate.onSaveInstanceState(activity, bundle);
    }

    private ViewGroupCallbacks resolveViewGroupCallbacks() {
        // Resolved on every call, so a target set or cleared between calls takes effect on the
        // next one.
        return (viewGroupCallbacks == null) ? defaultViewGroupCallbacks : viewGroupCallbacks;
    }

    public void onPreCreateView(Activity activity, ViewGroup containerView) {
        resolveViewGroupCallbacks().onPreCreateView(activity, containerView);
    }

    public void onPostCreateView(Activity activity, ViewGroup containerView) {
        resolveViewGroupCallbacks().onPostCreateView(activity, containerView);
    }

    public void onPreDestroyView(Activity activity, ViewGroup containerView) {
        resolveViewGroupCallbacks().onPreDestroyView(activity, containerView);
    }

    public void onPostDestroyView(Activity activity, ViewGroup containerView) {
        resolveViewGroupCallbacks().onPostDestroyView(activity, containerView);
    }

    /**
     * When delegate and viewGroupCallbacks are the same VisibilityCheckAware object, it receives the
     * check twice.
     */
    public void setVisibilityCheck(VisibilityCheck check) {
        // Objects that do not implement VisibilityCheckAware simply never see the check.
        if (delegate instanceof VisibilityCheckAware) {
            ((VisibilityCheckAware) delegate).setVisibilityCheck(check);
        }
        // The view-group fallback is not consulted here, so a null target means only the delegate
        // can receive the check.
        if (viewGroupCallbacks instanceof VisibilityCheckAware) {
            ((VisibilityCheckAware) viewGroupCallbacks).setVisibilityCheck(check);
        }
    }
}
