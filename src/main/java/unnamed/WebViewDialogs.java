/*
 * Builds cancelable alert dialogs whose content is a WebView showing either given HTML or a URL.
 * Each public method creates a transparent WebView, loads the content, and passes it to
 * buildDialog, which adds buttons from DialogOptions.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

public class WebViewDialogs {
    /**
     * All fields unset, so dialogs built with it get no buttons and close only by cancelling, such
     * as with the back key.
     */
    private static final DialogOptions DEFAULT_OPTIONS = new DialogOptions();

    public static Dialog createHtmlDialog(Context context, String htmlText, Uri baseUri) {
        return createHtmlDialog(context, htmlText, baseUri, WebViewDialogs.DEFAULT_OPTIONS);
    }

    public static Dialog createHtmlDialog(Context context, String htmlText, Uri baseUri, DialogOptions aOptions) {
        WebView webView = createWebView(context, aOptions);
        // Without a base URI loadData is used, with the text in base64: loadData reads other text
        // as URL-encoded, where a # or % would cut or garble it. With one, relative links in the
        // HTML resolve against it.
        if (baseUri == null) {
            // NO_WRAP keeps the encoded text on one line, with no line breaks inserted into the
            // data.
            webView.loadData(Base64.encodeToString(htmlText.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                    "text/html; charset=utf-8", "base64");
        } else {
            // The final null leaves the history URL unset.
            webView.loadDataWithBaseURL(baseUri.toString(), htmlText, "text/html", "utf-8", null);
        }
        return buildDialog(context, webView, aOptions);
    }

    public static Dialog createUrlDialog(Context context, Uri url) {
        return createUrlDialog(context, url, WebViewDialogs.DEFAULT_OPTIONS);
    }

    public static Dialog createUrlDialog(Context context, Uri url, DialogOptions aOptions) {
        WebView webView = createWebView(context, aOptions);
        webView.loadUrl(url.toString());
        return buildDialog(context, webView, aOptions);
    }

    private static WebView createWebView(Context context, DialogOptions options) {
        WebView v = new WebView(context);
        // Transparent so the dialog's own background shows behind the page.
        v.setBackgroundColor(Color.TRANSPARENT);
        return v;
    }

    private static Dialog buildDialog(Context context, WebView webView, DialogOptions options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(webView).setCancelable(true);
        DialogInterface.OnClickListener onClickListener = options.positiveListener;
        // Without a positive listener, the button dismisses the dialog.
        if (onClickListener == null) {
            onClickListener = new DismissOnClickListener();
        }
        // Text wins over a resource id; with neither set, no positive button is added even if a
        // listener was given.
        if (options.positiveMessage != null) {
            builder.setPositiveButton(options.positiveMessage, onClickListener);
        } else if (options.positiveMessageId != 0) {
            builder.setPositiveButton(options.positiveMessageId, onClickListener);
        }
        // The negative button is shown only when it has a listener.
        if (options.negativeListener != null) {
            // Same precedence as the positive button: text first, then a nonzero resource id.
            if (options.negativeMessage != null) {
                builder.setNegativeButton(options.negativeMessage, options.negativeListener);
            } else if (options.negativeMessageId != 0) {
                builder.setNegativeButton(options.negativeMessageId, options.negativeListener);
            }
        }
        return builder.create();
    }
}
