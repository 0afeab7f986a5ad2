/*
 * JavaScript bridge that MainActivity exposes as window.HTMLOUT, whose methods the scripts
 * injected by DefaultWebViewClient call with a pre element's text. Android calls these methods on
 * a WebView background thread, so each one posts its work to the UI thread. There it drops the
 * call unless the WebView's current URL has the same scheme and authority as the configured server
 * list URL. List text goes to setCurrentItem and single config text to startVpn.
 */
package de.blinkt.openvpn.activities;

import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import unnamed.StringResourceIds;

class LoadListener {
    final MainActivity mainActivity;

    LoadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    private boolean isFromConfigServer(String url) {
        if (url == null)
            return false;
        Uri page = Uri.parse(url);
        Uri server = Uri.parse(mainActivity.getString(StringResourceIds.users_config_list));
        // Scheme and authority (host plus any port and user info) are compared ignoring case; a
        // null current URL, or a server URL with no scheme or authority, rejects the call.
        return server.getScheme() != null && server.getScheme().equalsIgnoreCase(page.getScheme())
                && server.getAuthority() != null && server.getAuthority().equalsIgnoreCase(page.getAuthority());
    }

    @JavascriptInterface
    public void getConfigList(final String html) {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (!isFromConfigServer(mainActivity.webView.getUrl()))
                    return;
                Log.d(mainActivity.TAG, "getConfigList");
                Log.d(mainActivity.TAG, html);
                mainActivity.setCurrentItem(0, html);
            }
        });
    }

    @JavascriptInterface
    public void getConfigJson(final String html) {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (!isFromConfigServer(mainActivity.webView.getUrl()))
                    return;
                Log.d(mainActivity.TAG, "getConfigJson");
                Log.d(mainActivity.TAG, html);
                mainActivity.startVpn(html);
            }
        });
    }
}
