/*
 * Fans each activity lifecycle event out to a list of registered callbacks, so several handlers
 * can sit where one callback is expected. Listeners are called in the order they were added. The
 * list allows duplicates, so a listener added twice hears each event twice. It also passes a
 * visibility check down to those listeners that accept one.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActivityLifecycleList implements VisibilityCheckAware,
		ActivityLifecycleCallbacks {
	/**
	 * Plain ArrayList: adding or removing a listener from inside a callback changes the list
	 * during iteration and can throw ConcurrentModificationException.
	 */
	private List<ActivityLifecycleCallbacks> listeners = new ArrayList<ActivityLifecycleCallbacks>();

	public ActivityLifecycleList() {
		// EMPTY
	}

	/**
	 * A null array throws NullPointerException from the for-each loop; null elements are stored
	 * and fail later, when an event is dispatched.
	 */
	public ActivityLifecycleList(ActivityLifecycleCallbacks[] listeners) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			addListener(listener);
		}
	}

	public void addListener(ActivityLifecycleCallbacks listener) {
		listeners.add(listener);
	}

	/**
	 * Appends in the collection's iteration order.
	 */
	public void addAllListeners(Collection<ActivityLifecycleCallbacks> c) {
		listeners.addAll(c);
	}

	/**
	 * Removes only the first occurrence and reports whether one was found.
	 */
	public boolean removeListener(ActivityLifecycleCallbacks listener) {
		return listeners.remove(listener);
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onCreate(activity, savedInstanceState);
		}
	}

	@Override
	public void onStart(Activity activity) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onStart(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onPause(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onDestroy(activity);
		}
	}

	@Override
	public void onConfigurationChanged(Activity activity,
			Configuration newConfig) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onConfigurationChanged(activity, newConfig);
		}
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			listener.onSaveInstanceState(activity, outState);
		}
	}

	/**
	 * Only listeners that also implement VisibilityCheckAware receive the check. The rest are skipped.
	 */
	@Override
	public void setVisibilityCheck(VisibilityCheck check) {
		for (ActivityLifecycleCallbacks listener : listeners) {
			if (listener instanceof VisibilityCheckAware) {
				((VisibilityCheckAware) listener).setVisibilityCheck(check);
			}

		}
	}
}
