/*
 * Binds activity and service classes to a component given by name.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;

public interface ComponentBinder {
	void bindActivity(String name, Class<? extends Activity> newClass);

	void bindService(String name, Class<? extends Service> newClass);
}
