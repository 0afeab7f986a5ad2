/*
 * The registry calls handle only after shouldOverride returned true for the same URL.
 */
package unnamed;

import android.webkit.WebView;

public interface UrlHandler {

  boolean shouldOverride(WebView view, String url, UrlRequestInfo requestInfo);

  void handle(WebView view, String url, UrlRequestInfo requestInfo);

}
