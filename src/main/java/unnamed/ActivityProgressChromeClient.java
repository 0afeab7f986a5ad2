/*
 * Passes a WebView's load progress to the activity's window progress, scaling the 0–100 percent to
 * setProgress's 0–10000 range, so 42 becomes 4200.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ActivityProgressChromeClient extends WebChromeClient {

  private Activity activity;

  public ActivityProgressChromeClient(Activity activity) {
    this.activity = activity;
  }

  protected Activity getActivity() {
    return activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    getActivity().setProgress(newProgress * 100);
  }
}
