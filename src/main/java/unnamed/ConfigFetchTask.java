package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * This class is only to hide a worker thread to fetch a configuration from the outside.
 */
abstract class ConfigFetchTask extends AsyncTask<Uri, Void, Boolean> {
}
