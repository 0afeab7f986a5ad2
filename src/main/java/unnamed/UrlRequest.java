package unnamed;

import android.net.Uri;

public class UrlRequest implements UrlRequestInfo {

  private Uri uri;

  /**
   * Construct for package internal use; instances are created by
   * {@link DefaultUrlRegistry}.
   */
  UrlRequest(String url) {
    uri = Uri.parse(url);
  }

  public Uri getUri()
  {
    return uri;
  }

}
