/*
 * Moves MainActivity's WebView through the pages that follow sign-in, acting each time a page
 * finishes loading. On the first finished page after login, it either loads the server list page
 * (when no profiles are saved or no server id is stored) or just rebuilds the profile list
 * adapter, and then clears isFirstIin so this branch does not run again. Later pages are matched
 * by URL: the server list page and any page whose URL contains the config path get an injected
 * script that passes the first pre element to the HTMLOUT bridge (LoadListener).
 */
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.StringResourceIds;

public class DefaultWebViewClient extends WebViewClient {
    final MainActivity mainActivity;
    private Activity mActivity;

    public DefaultWebViewClient(MainActivity mainActivity, Activity activity) {
        super();
        this.mainActivity = mainActivity;
        mActivity = activity;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(mainActivity.TAG, "onPageFinished");
        Log.d(mainActivity.TAG, "onPageFinished" + url);

        // isLogin becomes true in MainActivity.onActivityResult once the token POST is sent, so
        // this branch handles the page that POST returns; isFirstIin starts true and every path
        // inside sets it false.
        if (mainActivity.isLogin && mainActivity.isFirstIin) {
            if (mainActivity.vpnProfileList.getPM().getProfiles().size() == 0) {
                Log.d(mainActivity.TAG, "onPageFinishedsize");
                mainActivity.webView.loadUrl(mainActivity.getString(StringResourceIds.users_config_list));
                mainActivity.isFirstIin = false;
            } else {
                // profileid holds the last server id that MainActivity.setCurrentItem wrote; an
                // empty value means no server list has been stored yet, so the list page is
                // fetched again.
                SharedPreferences status = mainActivity.getSharedPreferences("profileids", Context.MODE_PRIVATE);
                String profileid = status.getString("profileid", "");
                if (profileid.equals("")) {
                    Log.d(mainActivity.TAG, "onPageFinishedprofileid");
                    mainActivity.webView.loadUrl(mainActivity.getString(StringResourceIds.users_config_list));
                    mainActivity.isFirstIin = false;
                } else {
                    Log.d(mainActivity.TAG, "onPageFinishedsetListAdapter");
                    mainActivity.vpnProfileList.setListAdapter();
                    mainActivity.isFirstIin = false;
                }
            }
        } else {
            // contains rather than equals, so any URL that carries the config path matches,
            // including one with a query string.
            if (url.contains(mainActivity.getString(StringResourceIds.config_json))) {
                Log.d(mainActivity.TAG, "onPageFinishedconfig_json");
                Log.d(mainActivity.TAG, "onPageFinished");
                mainActivity.isFirstIin = false;
                // Sends the first pre element's innerHTML. HTML entities arrive escaped, for
                // example & as &amp;.
                view.loadUrl("javascript:window.HTMLOUT.getConfigJson(document.getElementsByTagName('pre')[0].innerHTML);");
            }

            // Exact match only, so only the list URL itself triggers getConfigList and a rebuild
            // of every profile.
            if (url.equals(mainActivity.getString(StringResourceIds.users_config_list))) {
                Log.d(mainActivity.TAG, "onPageFinishedusers_config_list");
                mainActivity.isFirstIin = false;
                view.loadUrl("javascript:window.HTMLOUT.getConfigList(document.getElementsByTagName('pre')[0].innerHTML);");
            }
            // Runs for every page in this branch, whether or not a script was injected.
            view.invalidate();
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(mainActivity.TAG, "shouldOverrideUrlLoading" + url);
        return super.shouldOverrideUrlLoading(view, url);

    }
}
