/*
 * Receives the exit and optional ad requests that BeadAdManager forwards when its strategy
 * delegates them.
 */
package unnamed;

import android.app.Activity;

public interface AdDelegate {
	public void showExit(Activity activity);
	public void showExitWithCallback(Activity activity, AdCallback callback);
	public void showOptional(Activity activity);
	public void showOptionalWithCallback(Activity activity, AdCallback callback);
}
