package unnamed;

import android.net.Uri;

/**
 * What the URL handlers and filters are told about a URL the web view is asked to load.
 */
public interface UrlRequestInfo {
    Uri getUri();
}
