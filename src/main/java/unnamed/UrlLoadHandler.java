/*
 * Sends filtered URLs out of the WebView. The filter decides, and handle starts a browsable VIEW
 * intent for the URL, doing nothing when no app can open it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

public class UrlLoadHandler implements UrlHandler {

  private Activity activity;
  private UrlFilter urlFilter;

  public UrlLoadHandler(Activity activity, UrlFilter urlFilter) {
    this.activity = activity;
    this.urlFilter = urlFilter;
  }

  public UrlLoadHandler(Activity activity, UrlFilter[] urlFilters) {
    // A single filter is used as is; any other count is wrapped in CompositeUrlFilter, so an empty
    // array overrides nothing. The array must be non-null.
    this(activity, urlFilters.length == 1 ? urlFilters[0] : new CompositeUrlFilter(urlFilters));
  }

  @Override
  public boolean shouldOverride(WebView view, String urlString, UrlRequestInfo requestInfo)
  {
    return urlFilter.shouldOverride(urlString, requestInfo);
  }

  @Override
  public void handle(WebView view, String urlString, UrlRequestInfo requestInfo) {
    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
    // BROWSABLE limits the targets to activities that accept links opened from a browser.
    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
    try {
      activity.startActivity(viewIntent);
    } catch (ActivityNotFoundException e) {
      /* Ignore */
    }
  }

}
