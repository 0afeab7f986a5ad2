/*
 * Returns the default WebView user agent string for the given context;
 * WebSettings.getDefaultUserAgent exists from API 17, which matches the TargetApi annotation.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class UserAgentUtil {
	public static String getUserAgent(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}
}
