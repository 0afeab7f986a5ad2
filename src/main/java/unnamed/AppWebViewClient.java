/*
 * Routes WebView navigations through a handler registry: each URL is parsed once into a UrlRequest
 * and tested against a list of filters, and a matching URL is passed to another app through a VIEW
 * intent instead of loading in the WebView. The static factories build that filter list. The
 * scheme filter that reads the already parsed Uri always comes first, then an optional fragment
 * filter, then any filters the caller supplies. The list goes to a single DefaultUrlLoadHandler.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class AppWebViewClient extends WebViewClient {

  public static AppWebViewClient create(Activity activity) {
    return create(activity, false);
  }

  public static AppWebViewClient create(Activity activity, boolean withFragmentFilter) {
    return create(activity, withFragmentFilter, null);
  }

  public static AppWebViewClient create(Activity activity, boolean withFragmentFilter,
                                        UrlFilter[] additionalFilters) {
    return new AppWebViewClient(activity,
            buildUrlFilters(withFragmentFilter, additionalFilters));
  }

  /**
   * Order decides which filter is asked first, because CompositeUrlFilter stops at the first
   * match, and a null additionalFilters adds nothing. With no fragment filter and no extras the
   * array has length 1, so UrlLoadHandler uses that filter directly.
   */
  public static UrlFilter[] buildUrlFilters(boolean withFragmentFilter,
                                            UrlFilter[] additionalFilters) {
    List<UrlFilter> resultFilters = new ArrayList<UrlFilter>();
    // Matches https and market URLs using the Uri that DefaultUrlRegistry parsed, so requestInfo
    // is non-null here.
    resultFilters.add(new ParsedUriFilter());

    if (withFragmentFilter) {
      // Override urls whose encoded fragment begins with __
      resultFilters.add(new UrlFilter() {
          @Override
          public boolean shouldOverride(String url, UrlRequestInfo requestInfo)
          {
            boolean overridden = false;
            Uri uri = requestInfo.getUri();
            String ef = uri.getEncodedFragment();
            // For example, a URL ending in #__close has encoded fragment __close and is
            // overridden, while #_x or a URL with no fragment is not.
            if (ef != null && ef.startsWith("__")) {
              overridden = true;
            }
            return overridden;
          }
        });
    }
    if (additionalFilters != null) {
      for (UrlFilter filter : additionalFilters) {
        resultFilters.add(filter);
      }
    }

    UrlFilter[] resultFiltersArray = new UrlFilter[resultFilters.size()];
    resultFilters.toArray(resultFiltersArray);

    return resultFiltersArray;
  }

  private Activity activity;
  private UrlHandlerRegistry handlerRegistry;

  public AppWebViewClient(Activity activity, UrlFilter[] urlFilters) {
    this.activity = activity;
    // The DefaultUrlRegistry gives every dispatch a UrlRequest, which both ParsedUriFilter and the
    // fragment filter read.
    this.handlerRegistry = new DefaultUrlRegistry();
    this.handlerRegistry.addHandler(new DefaultUrlLoadHandler(activity, urlFilters));
  }

  protected Activity getActivity() {
    return activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // True means a handler took the URL and the WebView must not load it; false lets the WebView
    // load it.
    return handlerRegistry.handleUrl(view, url);
  }

}
