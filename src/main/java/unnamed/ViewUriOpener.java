/*
 * Opens a URI with a plain VIEW intent from the given context. onEnd runs right after the activity
 * starts, not when it closes, and does not run if startActivity throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ViewUriOpener implements UriOpener {

  private Context context;
  ViewUriOpener(Context context) {
    this.context = context;
  }

  @Override
  public void open(Uri uri, Runnable onEnd) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    context.startActivity(intent);
    onEnd.run();
  }

}
