package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An interface for callbacks around creating and destroying an activity's container view.
 */
public interface ViewGroupCallbacks {
    /**
     * LifecycleDispatcher forwards its on*View calls here, passing the activity and container
     * view.
     */
    void onPreCreateView(Activity activity, ViewGroup containerView);

    void onPostCreateView(Activity activity, ViewGroup containerView);

    void onPreDestroyView(Activity activity, ViewGroup containerView);

    void onPostDestroyView(Activity activity, ViewGroup containerView);
}
