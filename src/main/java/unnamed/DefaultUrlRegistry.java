/*
 * Registry variant that gives every dispatch a UrlRequest holding the parsed Uri.
 */
package unnamed;

import android.webkit.WebView;

class DefaultUrlRegistry extends UrlHandlerRegistry {

  @Override
  protected UrlRequestInfo createRequest(WebView view, String url)
  {
    return new UrlRequest(url);
  }
}
