/*
 * Makes a non-refreshing MoPub banner for the ad unit id, or returns null when the id is null or
 * empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class RectangleBannerFactory {

    public static RectangleAd createBanner(Context context, String adUnitId) {
        return TextUtils.isEmpty(adUnitId) ? null : new NoAutoRefreshBannerAd(context, adUnitId);
    }
}
