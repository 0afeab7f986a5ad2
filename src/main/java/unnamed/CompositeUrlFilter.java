/*
 * Combines filters with a logical OR, asking each in array order and stopping at the first true;
 * an empty array overrides nothing.
 */
package unnamed;

class CompositeUrlFilter implements UrlFilter {

  private UrlFilter[] filters;

  CompositeUrlFilter(UrlFilter[] filters) {
    this.filters = filters;
  }

  @Override
  public boolean shouldOverride(String url, UrlRequestInfo requestInfo)
  {
    boolean result = false;
    for (UrlFilter filter : filters) {
      if (filter.shouldOverride(url, requestInfo)) {
        result = true;
        break;
      }
    }
    return result;
  }

}
