/*
 * Keeps an ordered list of URL handlers and gives each URL to the first handler that claims it.
 * handleUrl wraps dispatch in a per-URL request. createRequest may build request info, and
 * onRequestFinished runs for non-null info even when a handler throws.
 */
package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class UrlHandlerRegistry {

  private List<UrlHandler> handlers = new ArrayList<UrlHandler>();

  public void addHandler(UrlHandler handler) {
    addHandlerFirst(handler, false);
  }

  /**
   * first=true puts the handler ahead of all existing ones, so it is asked before them.
   */
  public void addHandlerFirst(UrlHandler handler, boolean first) {
    if (first) {
      handlers.add(0, handler);
    } else {
      handlers.add(handler);
    }
  }

  public boolean removeHandler(UrlHandler handler) {
    // Removes the first equal entry and returns false if there is none.
    return handlers.remove(handler);
  }

  protected UrlRequestInfo createRequest(WebView view, String url) {
    // No request info by default
    return null;
  }

  protected void onRequestFinished(UrlRequestInfo requestInfo,
                                   WebView view, String url) {
    // Nothing to release by default
  }

  public boolean handleUrl(WebView view, String url) {
    boolean result;
    UrlRequestInfo requestInfo = createRequest(view, url);
    try {
      result = dispatchUrl(view, url, requestInfo);
    } finally {
      // Runs in finally, so the request info is released even when dispatch throws; null info
      // skips the call.
      if (requestInfo != null) {
        onRequestFinished(requestInfo, view, url);
      }
    }
    return result;
  }

  /**
   * True only when some handler claimed and handled the URL; with no handlers, or no handler
   * claiming it, the result is false.
   */
  public boolean dispatchUrl(WebView view, String url, UrlRequestInfo requestInfo) {
    boolean result = false;
    for (UrlHandler h : handlers) {
      if (h.shouldOverride(view, url, requestInfo)) {
        h.handle(view, url, requestInfo);
        result = true;
        break;
      }
    }
    return result;
  }
}
