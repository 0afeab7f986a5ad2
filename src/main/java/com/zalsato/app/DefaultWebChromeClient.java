package com.zalsato.app;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A simple {@link WebChromeClient} that reports the progress of the current page load to the
 * {@link Activity} that's hosting the {@link WebView}.
 */
public class DefaultWebChromeClient extends WebChromeClient {
    private Activity activity;

    public DefaultWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        getActivity().setProgress(newProgress * 100);
    }
}
