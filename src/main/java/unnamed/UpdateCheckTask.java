/*
 * Base for a background task that takes URIs and produces a parsed update record.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

abstract class UpdateCheckTask extends AsyncTask<Uri, Void, UpdateInfoImpl> {}
