/*
 * Static entry points that register replacement activity and service classes and resolve a class
 * to its registered replacement, all through the ComponentOverrides singleton.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;

public class ComponentResolver {
	public static final Class<? extends Activity> resolveActivity(
			Class<? extends Activity> cls) {
		return ComponentOverrides.getInstance().getActivityClass(cls);
	}

	public static final void registerActivity(
			Class<? extends Activity> baseClass,
			Class<? extends Activity> newClass) {
		ComponentOverrides.getInstance().overrideActivity(baseClass, newClass);
	}

	public static final Class<? extends Service> resolveService(
			Class<? extends Service> cls) {
		return ComponentOverrides.getInstance().getServiceClass(cls);
	}

	public static final void registerService(
			Class<? extends Service> baseClass,
			Class<? extends Service> newClass) {
		ComponentOverrides.getInstance().overrideService(baseClass, newClass);
	}

	/**
	 * Unlike the static methods, the binder works on the overrides object passed in, not on
	 * ComponentOverrides.getInstance().
	 */
	public static final ComponentBinder createComponentBinder(
			ComponentOverrides overrides, String packageName) {
		return new ComponentRegistrar(overrides, packageName);
	}

}
