/*
 * Handles timeout message 301 for an InterstitialAd that is held weakly. It calls cancelLoad,
 * stopLoading and deinit on the object returned by InterstitialAd.b, then passes null to
 * InterstitialAd.a. Next it reports RENDER_TIMEOUT with the time elapsed since InterstitialAd.c,
 * and finally calls onAdRequestFailed with AD_RENDERING_TIMEOUT on parent.d when it is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.inmobi.commons.internal.Log;
import com.inmobi.monetization.internal.AdErrorCode;
import com.inmobi.monetization.internal.InterstitialAd;
import com.inmobi.monetization.internal.configs.NetworkEventType;

import java.lang.ref.WeakReference;

public class InterstitialTimeoutHandler extends Handler {

	private final WeakReference<InterstitialAd> adRef;

	public InterstitialTimeoutHandler(InterstitialAd parent) {
		adRef = new WeakReference<InterstitialAd>(parent);
	}

	@Override
	public void handleMessage(Message msg) {
		InterstitialAd parent = adRef.get();
		if (null != parent) {
			// Any exception is only logged and ends the sequence, so the steps after the failing
			// one, including the failure callback, are skipped.
			try {
				switch (msg.what) {
				case 301: {
					InterstitialAd.b(parent).cancelLoad();
					InterstitialAd.b(parent).stopLoading();
					InterstitialAd.b(parent).deinit();
					InterstitialAd.a(parent, null);
					long renderingTime = System.currentTimeMillis()
							- InterstitialAd.c(parent);
					parent.a(InterstitialAd.d(parent), renderingTime,
							NetworkEventType.RENDER_TIMEOUT);
					if (parent.d != null)
						parent.d
								.onAdRequestFailed(AdErrorCode.AD_RENDERING_TIMEOUT);
				}
					break;
				}
			} catch (Exception e) {
				Log.internal("[InMobi]-[Monetization]",
						"Exception handling message in Interstitial", e);
			}
		}
	}

}
