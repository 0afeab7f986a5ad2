/*
 * Steers the HomePageFragment's web view through login and config retrieval from finished page
 * loads and intercepted navigations. When the config JSON or config list page finishes, it records
 * the expected callback in pendingConfigCall, runs script that passes the first pre element's HTML
 * to the matching HTMLOUT method, and returns to the homepage.
 */
package com.zalsato.app;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsato.Activitys.IdTokenActivity;

import unnamed.StringResourceIds;

public class DefaultWebViewClient extends WebViewClient {

    private Activity mActivity;
    final HomePageFragment fragment;
    public DefaultWebViewClient(HomePageFragment fragment,Activity activity) {
        this.fragment = fragment;
        this.mActivity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // isFirstIin is set back to true only when the token activity returns no data, so the list
        // page is loaded automatically once per login cycle.
        if (fragment.isLogin && fragment.isFirstIin) {
            fragment.webView.loadUrl(fragment.getString(StringResourceIds.users_config_list));
            fragment.isFirstIin = false;
        } else {
            // Pass the page's <pre> content to the JavaScript interface, then return to the home page
            if (url.contains(fragment.getString(StringResourceIds.config_json))) {
                // The name must be stored before the script runs, because LoadListener drops any
                // call whose name does not match and clears the name after a match.
                fragment.pendingConfigCall.set("getConfigJson");
                webView.loadUrl("javascript:window.HTMLOUT.getConfigJson(document.getElementsByTagName('pre')[0].innerHTML);");
                webView.loadUrl(fragment.getString(StringResourceIds.homepage));
            }
            if (url.equals(fragment.getString(StringResourceIds.users_config_list))) {
                fragment.pendingConfigCall.set("getConfigList");
                webView.loadUrl("javascript:window.HTMLOUT.getConfigList(document.getElementsByTagName('pre')[0].innerHTML);");
                webView.loadUrl(fragment.getString(StringResourceIds.homepage));
            }
            webView.invalidate();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Logout starts IdTokenActivity but then falls through to the default handling, so the web
        // view still loads the logout URL, while accounts URLs return true and are never loaded.
        if (url.equals(fragment.getString(StringResourceIds.logout_url))) {
            Intent intent = new Intent(mActivity, IdTokenActivity.class);
            intent.putExtra("status", "logout");
            fragment.startActivityForResult(intent, fragment.RC_GET_TOKEN);
        } else if (url.contains("https://accounts.google.com/") ) {
            if (fragment.isLogin) {
                fragment.webView.loadUrl(fragment.getString(StringResourceIds.user_index));
            }else {
                fragment.showTermsDialog(view);
            }
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    protected Activity getActivity() {
        return mActivity;
    }

}
