/*
 * Mutable settings for an update check, filled by chained setters that each return the same
 * object. Boxed fields stay null until set, so an unset value can be told apart from zero or
 * false; isForced treats an unset value as false. The copy constructor copies every field one by
 * one. resolvePackageId picks which name identifies the package.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

public class UpdateConfig {
    /**
     * Always null, so resolvePackageId uses the short name without a prefix.
     */
    private static final String packagePrefix = null;

    String shortName;
    String fullName;
    String store = "android";
    String packageName;
    Integer versionCode;
    Locale locale;
    Boolean forced;
    Uri iconUri;
    Integer minVersion;
    boolean debug = false;

    public UpdateConfig() {}

    /**
     * Any field added to this class must also be copied here, because UpdateChecker works only on
     * this copy.
     */
    public UpdateConfig(UpdateConfig config) {
        this();
        this.shortName = config.shortName;
        this.fullName = config.fullName;
        this.store = config.store;
        this.packageName = config.packageName;
        this.versionCode = config.versionCode;
        this.locale = config.locale;
        this.forced = config.forced;
        this.iconUri = config.iconUri;
        this.minVersion = config.minVersion;
        this.debug = config.debug;
    }

    public UpdateConfig setShortName(String short_) {
        shortName = short_;
        return this;
    }

    public UpdateConfig setFullName(String full) {
        fullName = full;
        return this;
    }

    public UpdateConfig setStore(String store) {
        this.store = store;
        return this;
    }

    public UpdateConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public UpdateConfig setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateConfig setLocale(Locale v) {
        locale = v;
        return this;
    }

    public UpdateConfig setForced(Boolean forced) {
        this.forced = forced;
        return this;
    }

    boolean isForced() {
        return Boolean.TRUE.equals(forced);
    }

    public UpdateConfig setIconUri(Uri uri) {
        iconUri = uri;
        return this;
    }

    public UpdateConfig setMinVersion(int version) {
        minVersion = version;
        return this;
    }

    public UpdateConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    String resolvePackageId() {
        String packageId;
        // A non-empty full name wins; otherwise the short name is used; if both are null or empty,
        // the result is null. Example: fullName "" and shortName "app" give "app".
        if(!TextUtils.isEmpty(fullName)) {
            packageId = fullName;
        } else if(!TextUtils.isEmpty(shortName)) {
            packageId = TextUtils.isEmpty(packagePrefix) ? shortName : packagePrefix + "." + shortName;
        } else {
            packageId = null;
        }
        return packageId;
    }
}
