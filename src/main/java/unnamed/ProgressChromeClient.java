/*
 * Relays WebView load progress to the activity's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velvanor.android.WebViewBaseActivity;

public class ProgressChromeClient extends WebChromeClient {
	private WebViewBaseActivity activity;

	public ProgressChromeClient(WebViewBaseActivity activity) {
		this.activity = activity;
	}

	protected WebViewBaseActivity getActivity() {
		return activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports 0 to 100, so scaling by 100 gives 0 to 10000; for example, 45 becomes
		// 4500.
		getActivity().setProgress(newProgress * 100);
	}

}
