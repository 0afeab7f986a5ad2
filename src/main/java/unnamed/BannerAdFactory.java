package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class BannerAdFactory {
	private static final String TAG = "BannerAdUtil";

	public static ActivityLifecycleCallbacks createBannerAd(
			BannerAdParams params) {
		return createBannerAd(null, params);
	}

	/**
	 * Sources are checked in a fixed order: admob, MoPub, then flurry. The first non-empty id
	 * decides, so a set admob id always yields null, even when the other ids are set.
	 */
	public static ActivityLifecycleCallbacks createBannerAd(Context context,
			BannerAdParams params) {
		if (!TextUtils.isEmpty(params.admobUnitId)) {
			if (params.containerId == 0) {
				Log.w(TAG, "adViewContainerId is 0!");
				return null;
			}
			
			Log.w(TAG, "admob banner mediation is no longer supported!");
		} else if (!TextUtils.isEmpty(params.mopubUnitId)) {
			if (params.containerId == 0) {
				Log.w(TAG, "adViewContainerId is 0!");
				return null;
			}
			return new MoPubBannerController(params.mopubUnitId,
					params.containerId);
		} else if (!TextUtils.isEmpty(params.flurryApiKey)) {
			if (params.containerId == 0) {
				Log.w(TAG, "adViewContainerId is 0!");
				return null;
			}
			String adSpace = params.flurryAdSpace;
			if (TextUtils.isEmpty(adSpace)) {
				// Falls back to a name derived from context. The one-argument overload passes null
				// here.
				adSpace = AdSpaceNames.bannerSpaceName(context);
			}
			if (TextUtils.isEmpty(adSpace)) {
				Log.w(TAG, "flurryAdSpace is empty!");
				return null;
			}
			FlurryAdManager.getInstance().initSpace(params.flurryApiKey);
			return new FlurryBannerAd(adSpace, params.containerId);
		}
		return null;
	}
}
