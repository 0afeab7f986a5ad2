package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A utility class to fetch json data from a boot endpoint and report its data1 flag.
 * - {scheme}://{host}/boot?bundleId={bundleId}&version={version}
 * - The result is true when the data1 field of the json data is true.
 */
public class BootConfigFetcher {
    static final String TAG = "AccLog";

    private Context context;
    private ConfigFetchTask task;
    /**
     * True from a started fetch until finish runs. Only finish clears it.
     */
    private boolean running;
    private BooleanResultCallback callback;

    private BootConfigFetcher() {
    }

    public BootConfigFetcher(Context context) {
        this.context = context;
    }

    public BooleanResultCallback getCallback() {
        return callback;
    }

    public void setCallback(BooleanResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts a process to check if the current application is accepted or not.
     *
     * @return true if started otherwise false
     */
    public boolean startFetchWithDefaults() {
        return startFetch(new BootRequest());
    }

    /**
     * Starts a process to check if the current application is accepted or not with specified boot request data.
     *
     * @param request Boot request data configured by a caller
     * @return true if started otherwise false
     */
    public boolean startFetch(BootRequest request) {
        // One fetch per instance at a time. A second start before the first finishes throws.
        if (running) {
            throw new IllegalStateException("already running");
        }

        if (callback == null) {
            throw new IllegalStateException("calback is null");
        }

        // Copies the request so filling in defaults never changes the caller's object.
        request = new BootRequest(request); // clone a request
        if (request.bundleId == null) {
            request.setBundleId(context.getPackageName());
        }
        if (request.company == null) {
            request.setCompany(PackageUtils.getRootDomain(context));
        }
        if (request.version == null) {
            request.setVersion(getVersionName(context));
        }
        if (request.timeoutMillis == null) {
            // Ten seconds. This value bounds connecting and each read in downloadBytes.
            request.setTimeoutMillis(10 * 1000);
        }

        Uri uri = request.uri;
        // An explicit uri is used as given. host, company, bundleId, version and https then do not
        // affect the address.
        if (uri == null) {
            String host = request.getHostName();
            if (TextUtils.isEmpty(host)) {
                throw new IllegalStateException(("host/company is empty"));
            }
            // The http prefix only lets the string parse. The scheme call then sets http or https
            // from isHttps().
            uri = Uri.parse("http://" + host + "/boot").buildUpon()
                    .appendQueryParameter("bundleId", request.bundleId)
                    .appendQueryParameter("version", request.version)
                    .scheme(request.isHttps() ? "https" : "http")
                    .build();
        }

        // force check regardless network availability
        if (!request.force) {
            // Returning false here leaves running unset and never calls the callback. The caller
            // must run its own fallback.
            if (!isNetworkAvailable()) {
                return false;
            }
        }

        // All throws and the offline return happen above, so they never leave the fetcher marked
        // running.
        running = true;
        task = startTask(uri, request);

        return true;
    }

    private ConfigFetchTask startTask(final Uri uri, final BootRequest request) {
        ConfigFetchTask task = new ConfigFetchTask() {
            @Override
            protected Boolean doInBackground(Uri... params) {
                // Runs on the worker thread. Download and parse failures come back as a null json
                // and so give false.
                JSONObject json = fetchConfig(params[0], request.timeoutMillis);
                return isSuccess(json);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                finishWith(result);
            }

            @Override
            protected void onCancelled() {
                // A cancelled task still reports false, so every started fetch calls the callback
                // once.
                finish(false);
            }

            protected void finishWith(Boolean result) {
                // A null result is reported as false.
                if (result == null) {
                    finish(false);
                } else {
                    finish(result);
                }
            }
        };
        task.execute(uri);

        return task;
    }

    /**
     * running is cleared before notifying, so the callback may start a new fetch on this instance.
     */
    private void finish(boolean result) {
        running = false;
        callback.onResult(result);
    }

    private boolean isSuccess(JSONObject json) {
        // optBoolean gives true only for a boolean true or the string "true". A missing field
        // gives false.
        return json == null ? false : json.optBoolean("data1");
    }

    static JSONObject fetchConfig(Uri uri, int timeoutMillis) {
        JSONObject result = null;
        Log.d(TAG, "fetch " + uri.toString());

        byte[] bytes = null;
        try {
            bytes = downloadBytes(uri, timeoutMillis);
        } catch (IllegalStateException e) {
            Log.w(TAG, e);
        } catch (IOException e) {
            Log.w(TAG, e);
        }

        try {
            if (bytes != null) {
                // A top-level array or other non-object value fails the cast, and the catch turns
                // that into null. Bytes are decoded with the default charset.
                result = (JSONObject) new JSONTokener(new String(bytes)).nextValue();
            }
        } catch (Exception ex) {
            // parse failed
            result = null;
            Log.w(TAG, ex);
        }

        return result;
    }

    private static byte[] downloadBytes(Uri uri, int timeoutMillis) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(uri.toString()).openConnection();
        // Connecting and each read are bounded by timeoutMillis.
        con.setConnectTimeout(timeoutMillis);
        con.setReadTimeout(timeoutMillis);
        con.connect();

        byte[] bytes = null;
        // Any status other than 200 yields null bytes, which later gives false.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // unexpected status code
            Log.w(TAG, "unexpected status code: " + con.getResponseCode());
        } else {
            // Reads at most 256 * 1024 = 262144 bytes.
            bytes = IoUtils.readStreamBytesLimited(con.getInputStream(), 256 * 1024L);
        }
        con.disconnect();
        return bytes;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            Log.w(TAG, ex);
        }
        return packageInfo.versionName;
    }

    private boolean isNetworkAvailable () {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if ( activeNetworkInfo == null ) { // null when there is no default network
            Log.w(TAG, "getActiveNetworkInfo() => null");
            return false;
        } else {
            return activeNetworkInfo.isConnected();
        }
    }

    /**
     * Cancel the worker thread
     *
     * @return true if canceled otherwise false
     */
    public boolean cancel() {
        // Interrupts the worker, and onCancelled then reports false. Returns false if no fetch was
        // ever started.
        return task == null ? false : task.cancel(true);
    }
}
