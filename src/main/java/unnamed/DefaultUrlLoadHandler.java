/*
 * Forwards the activity and filters unchanged to UrlLoadHandler, adding no behavior.
 */
package unnamed;

import android.app.Activity;

class DefaultUrlLoadHandler extends UrlLoadHandler {

  public DefaultUrlLoadHandler(Activity activity, UrlFilter[] urlFilters)
  {
    super(activity, urlFilters);
  }

}
