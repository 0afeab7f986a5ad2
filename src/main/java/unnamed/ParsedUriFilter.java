/*
 * Scheme filter that reuses the request's parsed Uri instead of parsing the string again, so
 * requestInfo must be non-null.
 */
package unnamed;

import android.net.Uri;

class ParsedUriFilter extends SchemeUrlFilter {

  @Override
  protected Uri parseUri(String url, UrlRequestInfo requestInfo)
  {
    return requestInfo.getUri();
  }

}
