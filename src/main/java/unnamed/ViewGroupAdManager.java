/*
 * Routes view-group create and destroy events to listeners bound to a group id, delivering each
 * event only to listeners whose bound id equals the group's view id. It also passes a visibility
 * check to every bound listener that accepts one. Each listener holds one binding at a time, keyed
 * by the listener itself.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ViewGroupAdManager implements VisibilityCheckAware, ViewGroupCallbacks {
	private static final int NO_GROUP = 0;
	/**
	 * HashMap, so dispatch order among listeners is unspecified, not the order of binding.
	 */
	private Map<ViewGroupCallbacks, BindingEntry> bindings;
	{
		bindings = new HashMap<ViewGroupCallbacks, BindingEntry>();
	}

	public void addBinding(ViewGroupCallbacks listener, int groupId) {
		// Binding a listener again replaces its earlier group id.
		bindings.put(listener, new BindingEntry (listener, groupId));
	}
	public boolean removeBinding(ViewGroupCallbacks listener) {
		return bindings.remove(listener) != null;
	}

	/**
	 * Events ignore groups and reach every bound listener that implements VisibilityCheckAware.
	 */
	@Override
	public void setVisibilityCheck(VisibilityCheck event) {
		for (ViewGroupCallbacks listener : bindings.keySet()) {
			if (listener instanceof VisibilityCheckAware) {
				((VisibilityCheckAware) listener).setVisibilityCheck(event);
			}
		}
	}

	private void forEachInGroup(ViewGroup group,
			Action<ViewGroupCallbacks, Void> action) {
		// A null group maps to 0, so it reaches listeners bound with 0. A view without an id
		// reports View.NO_ID (-1), which matches only listeners bound with -1.
		int groupId = group == null ? NO_GROUP : group.getId();
		for (BindingEntry entry: bindings.values()) {
			if (entry.groupId == groupId) {
				action.apply(entry.listener);
			}
		}
	}

	@Override
	public void onPreCreateView(final Activity activity, final ViewGroup group) {
		forEachInGroup(group, new Action<ViewGroupCallbacks, Void>() {
			@Override
			public Void apply(ViewGroupCallbacks listener) {
				listener.onPreCreateView(activity, group);
				return null;
			}
		});
	}

	@Override
	public void onPostCreateView(final Activity activity, final ViewGroup group) {
		forEachInGroup(group, new Action<ViewGroupCallbacks, Void>() {
			@Override
			public Void apply(ViewGroupCallbacks listener) {
				listener.onPostCreateView(activity, group);
				return null;
			}
		});
	}

	@Override
	public void onPreDestroyView(final Activity activity, final ViewGroup group) {
		forEachInGroup(group, new Action<ViewGroupCallbacks, Void>() {
			@Override
			public Void apply(ViewGroupCallbacks listener) {
				listener.onPreDestroyView(activity, group);
				return null;
			}
		});
	}

	@Override
	public void onPostDestroyView(final Activity activity, final ViewGroup group) {
		forEachInGroup(group, new Action<ViewGroupCallbacks, Void>() {
			@Override
			public Void apply(ViewGroupCallbacks listener) {
				listener.onPostDestroyView(activity, group);
				return null;
			}
		});
	}
}
