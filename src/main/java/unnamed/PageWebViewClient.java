/*
 * Forwards WebView load errors, finished pages and URL-loading decisions to the owning
 * WebViewBaseActivity, running the default WebViewClient handling first for errors and finished
 * pages.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvanor.android.WebViewBaseActivity;

public class PageWebViewClient extends WebViewClient {
	private WebViewBaseActivity activity;

	public PageWebViewClient(WebViewBaseActivity activity) {
		this.activity = activity;
	}

	protected WebViewBaseActivity getActivity() {
		return activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		getActivity().onPageError(errorCode, description, failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		getActivity().onPageFinished(url);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		// The activity's handleUrl result is returned as is: true keeps the WebView from loading
		// the URL, false lets it load normally.
		return getActivity().handleUrl(view, url);
	}

}
