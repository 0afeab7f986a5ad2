// Stand-in for the vendor ad network's settings singleton (its SDK is not available): a client
// id and uuid kept in this device's preferences, the api key from the app's meta-data ad_api_key;
// it always calls back, on the main thread.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AdSettings {
    private static final AdSettings instance = new AdSettings();

    private String clientId;
    private String apiKey;

    public static AdSettings getInstance() {
        return instance;
    }

    public void initialize(Activity activity, final InitializationListener listener) {
        load(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized(clientId);
            }
        });
    }

    public void requestUuid(Activity activity, final UuidCallback callback) {
        load(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUuid(clientId);
            }
        });
    }

    public String getClientId() {
        return clientId;
    }

    public String getApiKey() {
        return apiKey;
    }

    private void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("adsettings", Context.MODE_PRIVATE);
        clientId = prefs.getString("uuid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", clientId).commit();
        }
        apiKey = AppSettings.getConfigBundle(context).getString("ad_api_key");
    }
}
