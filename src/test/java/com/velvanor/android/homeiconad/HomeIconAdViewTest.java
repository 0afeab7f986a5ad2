/*
 * Checks SGHomeIconAdView as an activity would use it. loadAd loads the ad page into a web view
 * that stays invisible until the page finishes without error. Links on the ad host stay in the
 * view, while others open outside it and count as clicks. The events builder records each listener
 * call, so a test checks their order as one string. Advertising is switched by a static setter
 * that affects every view, so the test that turns it off turns it back on in finally.
 */
package com.velvanor.android.homeiconad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvanor.android.homeiconad.sgapi.SGHomeIconAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeIconAdListener;

@RunWith(RobolectricTestRunner.class)
public class HomeIconAdViewTest {
    private Activity activity;
    private final StringBuilder events = new StringBuilder();
    private final HomeIconAdListener listener = new HomeIconAdListener() {
        public void onAdLoaded(HomeIconAdView view) {
            events.append("loaded;");
        }

        public void onAdFailed(HomeIconAdView view, String reason) {
            events.append("failed;");
        }

        public void onAdClicked(HomeIconAdView view) {
            events.append("clicked;");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private SGHomeIconAdView loadedView() {
        SGHomeIconAdView view = new SGHomeIconAdView(activity, "app123");
        // The listener is set before loadAd so that load outcomes are recorded.
        view.setListener(listener);
        view.loadAd();
        return view;
    }

    @Test
    public void loadsTheAdPageAndOpensClicksOutsideIt() {
        SGHomeIconAdView view = loadedView();
        WebView web = view.getWebView();
        // the ad host is taken from the package name example.app.vpnclient
        String page = "https://app.example/ad?id=app123";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Hidden while loading; onPageFinished is what makes it visible.
        assertEquals(View.INVISIBLE, web.getVisibility());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, page);
        assertEquals(View.VISIBLE, web.getVisibility());

        // Links under the ad host are left to the web view (false). Other hosts are consumed,
        // opened with ACTION_VIEW and reported as clicked.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://app.example/ad/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://shop.example/item"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.example/item", opened.getDataString());
        assertEquals("loaded;clicked;", events.toString());
    }

    @Test
    public void pageWithAnErrorStaysHidden() {
        SGHomeIconAdView view = loadedView();
        WebView web = view.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An error before the page finishes keeps the view hidden and reports failed in place of
        // loaded.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", "https://app.example/ad?id=app123");
        client.onPageFinished(web, "https://app.example/ad?id=app123");
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals("failed;", events.toString());

        // a later load that succeeds shows the ad
        view.loadAd();
        client.onPageFinished(web, "https://app.example/ad?id=app123");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("failed;loaded;", events.toString());
    }

    @Test
    public void switchedOffLoadsNothing() {
        SGHomeIconAdView.setAdvertisementEnabled(false);
        try {
            SGHomeIconAdView view = loadedView();
            // With advertising off, loadAd leaves the web view uncreated; the field is read
            // through the HomeIconAdView type.
            assertNull(((HomeIconAdView) view).webView);
        } finally {
            SGHomeIconAdView.setAdvertisementEnabled(true);
        }
    }
}
