/*
 * Hosts an ad page in a WebView inside a FrameLayout and reports its progress to a
 * HomeIconAdListener. Settings come either from XML attributes or from the programmatic
 * constructors. loadAd then builds an https base URL from the configured host, or from the app's
 * package name, lazily creates a hidden WebView and requests the ad path with the app id as a
 * query parameter. A custom WebViewClient keeps same-site links inside the WebView and sends other
 * links to an external activity. It reveals the view only when a page finishes without a reported
 * error.
 */
package com.velvanor.android.homeiconad;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.regex.Pattern;

import unnamed.HomeIconAdListener;

public class HomeIconAdView extends FrameLayout
{
    private static final String ATTR_NAMESPACE = "http://d.rainy.to/apk/res/homeiconad";

    private String appId;
    private String host;
    private Uri adUri = null;
    /**
     * Set on each updateUrls call; the client checks navigation URLs against it as a prefix.
     */
    String baseUrl = null;
    private boolean loadOnCreate = false;
    /**
     * Defaults to false here, so views built by the programmatic constructors show only the
     * WebView on load, while XML-inflated views default to true through readAttributes.
     */
    boolean becomeVisibleOnLoad = false;
    WebView webView;

    public HomeIconAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs);
        // Auto-loading happens only for XML-inflated views with loadOnCreate set, and never in the
        // layout editor preview.
        if (loadOnCreate && !isInEditMode()) {
            loadAd();
        }
    }

    public HomeIconAdView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        if (loadOnCreate && !isInEditMode()) {
            loadAd();
        }
    }

    public HomeIconAdView(Context context, String appId, String host)
    {
        super(context);
        this.appId = appId;
        this.host = host;
        // Full width with wrapped height; there is no automatic load, so the caller must call
        // loadAd.
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    public HomeIconAdView(Context context, String appId)
    {
        this(context, appId, null);
    }

    private void readAttributes(AttributeSet attrs)
    {
        appId = readStringAttribute(attrs, "appId");
        host = readStringAttribute(attrs, "host");
        becomeVisibleOnLoad = attrs.getAttributeBooleanValue(
                ATTR_NAMESPACE, "becomeVisibleOnLoad", true);
        loadOnCreate = attrs.getAttributeBooleanValue(
                ATTR_NAMESPACE, "loadOnCreate", false);
    }

    /**
     * A value written as a resource reference is resolved to its string; otherwise the literal
     * attribute text is returned, which is null when the attribute is absent.
     */
    private String readStringAttribute(AttributeSet attrs, String attributeName)
    {
        int id = attrs.getAttributeResourceValue(ATTR_NAMESPACE, attributeName, 0);
        if (id != 0) {
            return getContext().getString(id);
        } else {
            return attrs.getAttributeValue(ATTR_NAMESPACE, attributeName);
        }
    }

    HomeIconAdListener listener;

    public void setListener(HomeIconAdListener listener)
    {
        this.listener = listener;
    }

    private String getRequestHost()
    {
        // A null or empty host falls back to the host derived from the package name.
        return !TextUtils.isEmpty(host) ? host : getDefaultRequestHost();
    }

    protected String getDefaultRequestHost()
    {
        return hostFromContext(getContext());
    }

    /**
     * Example: "test.org.sample.app" loses the "test." prefix, splits into at most three tokens
     * "org", "sample", "app", and yields "sample.org"; a two-segment name such as "org.sample"
     * returns null.
     */
    private static String extractHost(String pkg)
    {
        if (pkg.startsWith("test.")) {
            pkg = pkg.substring(5);
        }
        final String[] tokens = pkg.split(dotPattern, 3);
        if (tokens.length > 2) {
            return tokens[1] + "." + tokens[0];
        } else {
            return null;
        }
    }
    private static String hostFromContext(Context ctx)
    {
        return extractHost(ctx.getPackageName());
    }

    private void updateUrls()
    {
        final Uri uri = Uri.parse("https://" + getRequestHost() + "/");
        baseUrl = uri.toString();
        adUri = uri.buildUpon()
                .appendPath("ad")
                .build();
    }

    private void ensureWebView() {
        if (webView == null) {
            webView = createWebView();
            // Stays invisible until onPageFinished sees a load with no error.
            webView.setVisibility(android.view.View.INVISIBLE);
            addView(webView);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView()
    {
        int viewHeight = 100;
        // Converts 100 dp to pixels; at density 2 this gives 200 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                viewHeight, getContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, height);
        final WebView webView = new WebView(getContext());
        webView.setLayoutParams(lp);
        webView.setWebViewClient(createWebViewClient());
        // Scales the page by the same density factor, e.g. 100 * 200 / 100 = 200 percent, so
        // content laid out for 100 px fills the 100 dp view.
        webView.setInitialScale(100 * height / viewHeight);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.OFF);
        return webView;
    }

    /**
     * Quoted so split treats the dot literally instead of as the regex any-character.
     */
    static private String dotPattern = Pattern.quote(".");

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            // Keeps the first error code seen during a load; later errors don't overwrite it.
            private int errorCode = 0;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages under the ad host's base URL stay in the WebView.
                if (url.startsWith(baseUrl)) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The click is reported only if an activity actually started. When no activity can
                // handle the URL, the failure is ignored and true is still returned, so the
                // WebView does not navigate itself.
                try {
                    getContext().startActivity(intent);
                    if (listener != null) {
                        listener.onAdClicked(HomeIconAdView.this);
                    }
                } catch (ActivityNotFoundException anfe) {
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                if (this.errorCode == 0) {
                    this.errorCode = errorCode;
                }
                // Called for every reported error, so one load can produce several onAdFailed
                // calls.
                if (listener != null) {
                    listener.onAdFailed(HomeIconAdView.this, description);
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only an error-free load shows the WebView, optionally the whole view, and
                // reports onAdLoaded.
                if (errorCode == 0) {
                    webView.setVisibility(android.view.View.VISIBLE);
                    if (becomeVisibleOnLoad) {
                        setVisibility(android.view.View.VISIBLE);
                    }
                    if (listener != null) {
                        listener.onAdLoaded(HomeIconAdView.this);
                    }
                }
                // the error belongs to this load only; the next loadAd starts clean
                errorCode = 0;
            }
        };
    }

    public void loadAd()
    {
        updateUrls();
        ensureWebView();
        final Uri uri = adUri.buildUpon().appendQueryParameter("id", appId).build();
        webView.loadUrl(uri.toString());
    }

    public WebView getWebView()
    {
        // Creates the hidden WebView if no load has happened yet, so callers always get a non-null
        // instance.
        ensureWebView();
        return webView;
    }

    public void stopLoading()
    {
        // Before the first load or getWebView call there is no WebView to stop.
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
