/*
 * Builds an update-check request from an UpdateConfig and runs it on an UpdateCheckTask, falling
 * back to the installed version code and the default locale when the config leaves them null. The
 * handler first gets onCheckStart, then either onError with a status code or onUpdateResult with
 * the parsed info. An empty URL or package, or no network the handler accepts, ends the check
 * early with no request made. The task field keeps the latest task so that cancel can stop it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Runs one update check and reports to its UpdateHandler.
 * - {base}?package={packageName}&store={store}&versionCode={versionCode}&locale={locale}
 * - base is UpdateConfig.resolvePackageId(), the update server's URL.
 * - The answer is the json object that UpdateInfoImpl parses.
 */
public class UpdateCheckRunner {
    static final String TAG = "UpdateChecker";

    /** No URL or package, or the server did not answer 200 with a json object. */
    public static final int STATUS_FAILED = 1;
    /** No usable network; no check was made. ProgressUpdateHandler shows no dialog for it. */
    public static final int STATUS_OFFLINE = 2;

    private Context context;
    private UpdateHandler handler;
    /**
     * Stays null until a check gets as far as building the request, so cancel does nothing before
     * then.
     */
    private UpdateCheckTask task;

    public UpdateCheckRunner(Context context, UpdateHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void check(final UpdateConfig config) {
        String base = config.resolvePackageId();
        // If the config gives no version code, the installed app's code is used, and it is also
        // sent in the query.
        final int versionCode = config.versionCode != null ? config.versionCode : getVersionCode(context);
        final Locale locale = config.locale != null ? config.locale : Locale.getDefault();

        // Called before any validation, so the handler sees a start even for checks that fail at
        // once.
        handler.onCheckStart(this);

        // Nothing to ask without the server's URL and a package.
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(config.packageName)) {
            Log.w(TAG, "update url/package name is empty");
            handler.onError(this, STATUS_FAILED);
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The handler can refuse a connected network, which is reported the same way as having no
        // network.
        if (network == null || !handler.isNetworkUsable(this, network)) {
            handler.onError(this, STATUS_OFFLINE);
            return;
        }

        Uri.Builder builder = Uri.parse(base).buildUpon()
                .appendQueryParameter("package", config.packageName)
                .appendQueryParameter("store", config.store)
                .appendQueryParameter("versionCode", String.valueOf(versionCode))
                .appendQueryParameter("locale", locale.toString());
        // The forced and debug parameters are only sent when true and are left out otherwise.
        if (config.isForced()) {
            builder.appendQueryParameter("forced", "true");
        }
        if (config.debug) {
            builder.appendQueryParameter("debug", "true");
        }

        task = new UpdateCheckTask() {
            @Override
            protected UpdateInfoImpl doInBackground(Uri... params) {
                // A null json becomes an info carrying STATUS_FAILED, which onPostExecute then
                // reports through onError.
                JSONObject json = BootConfigFetcher.fetchConfig(params[0], 10 * 1000);
                return json == null ? new UpdateInfoImpl(STATUS_FAILED) : new UpdateInfoImpl(json, config);
            }

            @Override
            protected void onPostExecute(UpdateInfoImpl info) {
                if (!info.isValid()) {
                    handler.onError(UpdateCheckRunner.this, info.getStatus());
                } else {
                    info.setLocale(locale);
                    // With no configured minVersion, the current versionCode is used: an installed
                    // 42 gives a minimum of 42.
                    info.setMinVersion(config.minVersion != null ? config.minVersion : versionCode);
                    handler.onUpdateResult(UpdateCheckRunner.this, info);
                }
            }
        };
        task.execute(builder.build());
    }

    /**
     * Only the most recent task is cancelled.
     */
    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public static int getVersionCode(Context context) {
        return IoUtils.getVersionCode(context);
    }
}
