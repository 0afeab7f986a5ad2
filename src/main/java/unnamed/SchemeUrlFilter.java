package unnamed;

import android.net.Uri;

/***
 * Simple {@link UrlFilter} that overrides loading of "https" and
 * "market" urls.
 *
 */
public class SchemeUrlFilter implements UrlFilter {

  @Override
  public boolean shouldOverride(String url, UrlRequestInfo requestInfo)
  {
    Uri uri = parseUri(url, requestInfo);
    String scheme = uri.getScheme();
    return "https".equals(scheme) || "market".equals(scheme);
  }

  protected Uri parseUri(String url, UrlRequestInfo requestInfo)
  {
    return Uri.parse(url);
  }

}
