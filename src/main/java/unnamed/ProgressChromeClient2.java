package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient2 extends WebChromeClient {

  private Activity activity;

  public ProgressChromeClient2(Activity activity) {
    this.activity = activity;
  }

  protected Activity getActivity() {
    return activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    final int maxProgress = 100;
    getActivity().setProgress(newProgress * maxProgress);
  }
}
