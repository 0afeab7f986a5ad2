/*
 * Forwards the WebView's page-loading progress to the host activity's window progress bar, scaling
 * the WebView's 0–100 value by 100 to the window's 0–10000 range.
 */
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class DefaultWebChromeClient extends WebChromeClient {
    private Activity activity;

    public DefaultWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        getActivity().setProgress(progress * 100);
    }
}
