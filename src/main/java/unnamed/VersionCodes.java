package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Runs one update check and reports to its UpdateHandler.
 * - {base}?package={packageName}&store={store}&versionCode={versionCode}&locale={locale}
 * - base is UpdateConfig.resolvePackageId(), the update server's URL.
 * - The answer is the json object that UpdateInfoImpl parses.
 */
public class VersionCodes {
    static final String TAG = "UpdateChecker";

    /** No URL or package, or the server could not be reached or did not answer 200. */
    public static final int STATUS_FAILED = 1;
    /** No usable network; no check was made. ProgressUpdateHandler shows no dialog for it. */
    public static final int STATUS_OFFLINE = 2;

    private Context context;
    private UpdateHandler handler;
    private UpdateCheckTask task;

    public VersionCodes(Context context, UpdateHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void check(final UpdateConfig config) {
        String base = config.resolvePackageId();
        final int versionCode = config.versionCode != null ? config.versionCode : getVersionCode(context);
        final Locale locale = config.locale != null ? config.locale : Locale.getDefault();

        handler.onCheckStart(this);

        // Nothing to ask without the server's URL and a package.
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(config.packageName)) {
            Log.w(TAG, "update url/package name is empty");
            handler.onError(this, STATUS_FAILED);
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !handler.isNetworkUsable(this, network)) {
            handler.onError(this, STATUS_OFFLINE);
            return;
        }

        Uri.Builder builder = Uri.parse(base).buildUpon()
                .appendQueryParameter("package", config.packageName)
                .appendQueryParameter("store", config.store)
                .appendQueryParameter("versionCode", String.valueOf(versionCode))
                .appendQueryParameter("locale", locale.toString());
        if (config.isForced()) {
            builder.appendQueryParameter("forced", "true");
        }
        if (config.debug) {
            builder.appendQueryParameter("debug", "true");
        }

        task = new UpdateCheckTask() {
            @Override
            protected UpdateInfoImpl doInBackground(Uri... params) {
                JSONObject json;
                try {
                    json = fetch(params[0]);
                } catch (IOException e) {
                    Log.w(TAG, e);
                    return new UpdateInfoImpl(STATUS_FAILED);
                }
                return new UpdateInfoImpl(json, config);
            }

            @Override
            protected void onPostExecute(UpdateInfoImpl info) {
                if (!info.isValid()) {
                    handler.onError(VersionCodes.this, info.getStatus());
                } else {
                    info.setLocale(locale);
                    info.setMinVersion(config.minVersion != null ? config.minVersion : versionCode);
                    handler.onUpdateResult(VersionCodes.this, info);
                }
            }
        };
        task.execute(builder.build());
    }

    private JSONObject fetch(Uri uri) throws IOException {
        Log.d(TAG, "fetch " + uri);
        HttpURLConnection con = (HttpURLConnection) new URL(uri.toString()).openConnection();
        con.setConnectTimeout(10 * 1000);
        con.setReadTimeout(10 * 1000);
        try {
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("unexpected status code: " + con.getResponseCode());
            }
            byte[] bytes = IoUtils.readStreamBytesLimited(con.getInputStream(), 256 * 1024L);
            if (bytes == null) {
                throw new IOException("read failed");
            }
            Object value;
            try {
                value = new JSONTokener(new String(bytes, "UTF-8")).nextValue();
            } catch (Exception e) {
                value = null;
            }
            // Not a json object: an invalid answer, which UpdateInfoImpl rejects.
            return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
        } finally {
            con.disconnect();
        }
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public static int getVersionCode(Context context) {
        return IoUtils.getVersionCode(context);
    }
}
