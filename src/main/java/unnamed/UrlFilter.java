/*
 * Decides whether a URL leaves the WebView; true means override.
 */
package unnamed;

public interface UrlFilter {

  boolean shouldOverride(String url, UrlRequestInfo requestInfo);

}
