/*
 * Receives page content from JavaScript as HTMLOUT and forwards it to MainActivity. Each method
 * acts only if pendingConfigCall holds its own name and clears that name atomically, so one
 * request forwards at most once.
 */
package com.zalsato.app;

import android.util.Log;
import android.webkit.JavascriptInterface;

class LoadListener {
    final HomePageFragment fragment;
    LoadListener(HomePageFragment fragment) {  this.fragment = fragment; }

    @JavascriptInterface
    public void getConfigList(final String s) {
        if (!fragment.pendingConfigCall.compareAndSet("getConfigList", null)) {
            return;
        }
        // JavaScript interface calls arrive off the UI thread, hence the hop to the UI thread.
        fragment.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.mainActivity.setCurrentItem(1,s);
            }

        });
    }

    @JavascriptInterface
    public void getConfigJson(final String s) {
        if (!fragment.pendingConfigCall.compareAndSet("getConfigJson", null)) {
            return;
        }
        fragment.mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(fragment.TAG,s);
                fragment.mainActivity.startVpn(s);
            }

        });
    }
}
