/*
 * Launches another app through AppLauncher, using either an app id given to the constructor or one
 * resolved from the context. Resolution reads the "homeicon_app_id" meta-data of the activity
 * whose class is the context's class, and falls back to the package name. launchApp reports
 * whether a launch was started, so callers such as CallbackGate can decide whether to wait for a
 * result.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class HomeIconLauncher {

    private String appId;
    private Context context;

    private HomeIconLauncher() {
    }

    public HomeIconLauncher(Context context) {
        this.context = context;
        this.setAppId(this.resolveAppId());
    }

    public HomeIconLauncher(Context context, String appId) {
        this.context = context;
        this.setAppId(appId);
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns false without launching when the id is null or empty or AppLauncher is not
     * available. An ActivityNotFoundException from the launch also yields false.
     */
    public boolean launchApp() {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        if (!AppLauncher.isAvailable(this.context)) {
            return false;
        }

        boolean launched = false;
        try {
            AppLauncher.launch(this.context, appId);
            launched = true;
        } catch (ActivityNotFoundException ex) {
        }
        return launched;
    }

    /**
     * Without meta-data, the package name is used with a leading "test." removed. For example,
     * "test.com.example.game" becomes "com.example.game", because substring(5) drops the
     * five-character prefix.
     */
    public String resolveAppId() {
        String appId = this.readMetaAppId();

        if (appId == null) {
            appId = context.getPackageName();
            if (appId.startsWith("test.")) {
                appId = appId.substring(5);
            }
        }

        return appId;
    }

    private String readMetaAppId() {
        ComponentName componentName = new ComponentName(context.getApplicationContext(), context.getClass().getName());
        return this.readAppIdFromMeta(componentName);
    }

    private String readAppIdFromMeta(ComponentName componentName) {
        Bundle bundle = this.readActivityMetaData(componentName);

        return bundle == null ? null : bundle.getString("homeicon_app_id");
    }

    /**
     * When the context's class is not a declared activity of this package, getActivityInfo throws
     * NameNotFoundException and the result is null. metaData is also null when the activity
     * declares none.
     */
    private Bundle readActivityMetaData(ComponentName componentName) {
        ActivityInfo activityInfo;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            activityInfo = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }

        return activityInfo.metaData;
    }
}
