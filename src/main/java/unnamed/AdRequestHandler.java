/*
 * Handles messages for an Ad that is held only weakly, so a queued message never keeps the ad
 * alive. Message 101 records a CONNECT_ERROR metric with the elapsed time, calls a(false) on the
 * ad and calls onAdRequestFailed with NETWORK_ERROR on parent.d when it is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.inmobi.commons.internal.Log;
import com.inmobi.monetization.internal.Ad;
import com.inmobi.monetization.internal.AdErrorCode;
import com.inmobi.monetization.internal.configs.NetworkEventType;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestHandler extends Handler {

	private final WeakReference<Ad> adRef;

	public AdRequestHandler(Ad parent) {
		adRef = new WeakReference<Ad>(parent);
	}

	@Override
	public void handleMessage(Message msg) {
		Ad parent = adRef.get();
		// Once the ad has been collected, every message is dropped; any what value other than 101
		// is ignored as well.
		if (null != parent) {
			switch (msg.what) {
			case 101: {
				long requestTime = System.currentTimeMillis() - parent.b;
				JSONObject metricObject = new JSONObject();
				try {
					// t is the current time minus parent.b in milliseconds, and m is fixed at 1.
					metricObject.put("t", requestTime);
					metricObject.put("m", 1);
					Ad.a(parent, metricObject,
							NetworkEventType.CONNECT_ERROR);
				} catch (JSONException e) {
					// A JSON failure only skips the metric; the a(false) call and the failure
					// callback below still run.
					Log.internal(
							"[InMobi]-[Monetization]",
							"Error creating metric logs for error at "
									+ System.currentTimeMillis());
				}
				parent.a(false);
				if (parent.d != null)
					parent.d
							.onAdRequestFailed(AdErrorCode.NETWORK_ERROR);
			}
				break;
			}
		}
	}

}
