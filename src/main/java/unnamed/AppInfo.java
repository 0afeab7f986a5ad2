/*
 * Gives an app's display name and icon, as passed to ResultListener.onAppInfo.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface AppInfo {
	String getName();
	Drawable getIcon();
}
