/*
 * Exercises WebViewBaseActivity through a minimal subclass and the web helpers it relies on: the
 * page load, link handling by its WebViewClient and by AppWebViewClient.create, progress shown in
 * the window, and the JavascriptBridge round trip. Each test gets a fresh HelpPageActivity from
 * setUp. The bridge tests call the injected object the way a page would and then idle the main
 * looper, because the result callback is expected to run there.
 */
package com.velvanor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppWebViewClient;
import unnamed.JavascriptBridge;
import unnamed.ScriptResultCallback;

@RunWith(RobolectricTestRunner.class)
public class WebPageScreenTest {
    static final String PAGE = "http://127.0.0.1/help";

    /** What an app's page screen looks like: a subclass that loads its page. */
    public static class HelpPageActivity extends WebViewBaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // loadUrl is called only after super.onCreate, where the base class has to provide the
            // web view that loadUrl uses.
            super.onCreate(savedInstanceState);
            loadUrl(PAGE);
        }
    }

    private HelpPageActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so PAGE has already been loaded before any test
        // body runs.
        activity = Robolectric.buildActivity(HelpPageActivity.class).setup().get();
        webView = activity.getWebView();
        shadowWebView = shadowOf(webView);
    }

    /** The page loads, links are handled, progress shows. */
    @Test
    public void loadsPageHandlesLinksAndShowsProgress() {
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowWebView.getWebViewClient();
        // A market: link is consumed (true) and handed to another app as an ACTION_VIEW intent
        // carrying the same Uri.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=example.app.other"));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=example.app.other"), market.getData());

        // A link on the same http host stays in the web view: it becomes the last loaded URL and
        // no activity is started.
        client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/about");
        assertEquals("http://127.0.0.1/about", shadowWebView.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The bar is found by its max of 10000, so progress 42 out of 100 is expected to show as
        // 4200, that is 42 × 100.
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 42);
        ProgressBar bar = findHorizontalProgress(activity.getWindow().getDecorView());
        assertEquals(4200, bar.getProgress());
    }

    @Test
    public void registeredHandlersSendHttpsAndMarketOutsideAndKeepHttpInside() {
        // A separately built client, so the registered handlers are checked without going through
        // the activity's own client.
        WebViewClient client = AppWebViewClient.create(activity, true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/terms"));
        assertEquals(Uri.parse("https://example.org/terms"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=x"));
        // A #__close fragment is consumed as well. The two calls below empty the started-activity
        // queue left by the market and close links, so the assertNull after #top sees only what
        // that link starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/page#__close"));
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).getNextStartedActivity();
        // Any other fragment on an http page is left to the web view (false).
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/page#top"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void javascriptResultComesBackOnTheUiThread() throws Exception {
        JavascriptBridge bridge = new JavascriptBridge(webView);
        final Object[] result = new Object[1];
        final Thread[] thread = new Thread[1];
        // evaluate returns an id that the page must send back with the result; the bridge uses it
        // to find this callback.
        final String id = bridge.evaluate(activity, "return 6 * 7;", new ScriptResultCallback() {
            @Override
            public void onResult(Object r) {
                result[0] = r;
                thread[0] = Thread.currentThread();
            }
        });
        // The script is run by loading a javascript: URL that calls the injected object's
        // ___receive with this id as its first argument.
        assertTrue(shadowWebView.getLastLoadedUrl().startsWith("javascript:" + bridge.getInterfaceName() + ".___receive('" + id + "'"));

        // the page calls the injected object, on the web view's own thread
        final Object receiver = shadowWebView.getJavascriptInterface(bridge.getInterfaceName());
        // Page script can only reach methods marked @JavascriptInterface, so without the
        // annotation ___receive would be invisible to the page.
        assertTrue(receiver.getClass().getMethod("___receive", String.class, String.class)
                .isAnnotationPresent(JavascriptInterface.class));
        // Calls from page script arrive on a web view thread, not the main one, so a separate
        // thread plays the page here.
        Thread page = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    receiver.getClass().getMethod("___receive", String.class, String.class).invoke(receiver, id, "42");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        page.start();
        page.join();
        // The result is handed to the main looper, so it appears only after idling it, and the
        // recorded thread must be the looper's.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42", result[0]);
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
    }

    @Test
    public void javascriptResultArrivesWhenTheCallerDroppedTheId() throws Exception {
        JavascriptBridge bridge = new JavascriptBridge(webView);
        final Object[] result = new Object[1];
        // No activity is given and the returned id is discarded at once.
        bridge.evaluate(null, "return 1;", new ScriptResultCallback() {
            @Override
            public void onResult(Object r) {
                result[0] = r;
            }
        });
        // Loops until a freshly made, weakly held object has been collected, proving a garbage
        // collection ran before the result comes back.
        java.lang.ref.WeakReference<Object> probe = new java.lang.ref.WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
        Object receiver = shadowWebView.getJavascriptInterface(bridge.getInterfaceName());
        // The id is formed as the interface name, a dot and 1, the id the test expects for the
        // first evaluate on a new bridge.
        receiver.getClass().getMethod("___receive", String.class, String.class)
                .invoke(receiver, bridge.getInterfaceName() + ".1", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", result[0]);
    }

    /**
     * Depth-first search of the view tree. It returns the first ProgressBar whose max is 10000, or
     * null if there is none.
     */
    private static ProgressBar findHorizontalProgress(View view) {
        if (view instanceof ProgressBar && ((ProgressBar) view).getMax() == 10000) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar found = findHorizontalProgress(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
