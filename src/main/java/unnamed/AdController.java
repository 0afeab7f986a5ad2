/*
 * Ad that reports readiness, shows itself on an activity, and is released.
 */
package unnamed;

import android.app.Activity;

public interface AdController {
	boolean isLoaded();
	boolean showAd(AdControllerListener callback, Activity activity);
	void release();
	
}
