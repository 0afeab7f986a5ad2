package de.blinkt.openvpn.activities;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test code: the host's part of a WebView, which loads nothing under Robolectric. A page load or
 * post is fetched (keeping the session cookie) on the main looper, as a WebView would finish it
 * later, and then reported to the WebViewClient's onPageFinished; getUrl is the page's URL. A
 * javascript: URL that hands the first pre element's innerHTML to HTMLOUT is answered by calling
 * the registered object with it (the backend escapes the text as innerHTML does, so it is the
 * element's source).
 */
@Implements(WebView.class)
public class VpnHostWebView extends ShadowWebView {
    private static final Pattern PRE_SCRIPT = Pattern.compile(
            "javascript:window\\.HTMLOUT\\.(\\w+)\\(document\\.getElementsByTagName\\('pre'\\)\\[0\\]\\.innerHTML\\);");
    private static final Pattern FIRST_PRE = Pattern.compile("<pre[^>]*>(.*?)</pre>", Pattern.DOTALL);

    @RealObject
    WebView webView;
    private String pageUrl;
    private String page = "";
    private String cookie;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        load(url, null);
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        load(url, postData);
    }

    @Implementation
    @Override
    protected String getUrl() {
        return pageUrl;
    }

    /** A page that did not come from the backend finishes loading. */
    public void show(String url, String html) {
        pageUrl = url;
        page = html;
        getWebViewClient().onPageFinished(webView, url);
    }

    private void load(final String url, final byte[] postData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (url.startsWith("javascript:")) {
                    runScript(url);
                    return;
                }
                try {
                    show(url, fetch(url, postData));
                } catch (IOException e) {
                    throw new AssertionError(url, e);
                }
            }
        });
    }

    private void runScript(String script) {
        Matcher call = PRE_SCRIPT.matcher(script);
        Matcher pre = FIRST_PRE.matcher(page);
        if (!call.matches() || !pre.find())
            throw new AssertionError("script not answered: " + script + " on " + pageUrl);
        LoadListener bridge = (LoadListener) getJavascriptInterface("HTMLOUT");
        if (call.group(1).equals("getConfigList"))
            bridge.getConfigList(pre.group(1));
        else
            bridge.getConfigJson(pre.group(1));
    }

    private String fetch(String url, byte[] postData) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null)
            connection.setRequestProperty("Cookie", cookie);
        if (postData != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postData);
            }
        }
        int status = connection.getResponseCode();
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie != null)
            cookie = setCookie.split(";")[0];
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8.name());
        }
    }
}
