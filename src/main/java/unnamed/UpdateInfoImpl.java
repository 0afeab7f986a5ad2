/*
 * Parses one update record from JSON and answers questions about availability and the localized
 * message. A record counts only if its package equals the configured package name and it has a
 * version name, a non-negative version code, a detail URI and a message object; otherwise status
 * becomes 3 and isValid reports false. The caller must set the locale and the minimum version
 * before calling getMessage or isUpdateAvailable.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

class UpdateInfoImpl implements UpdateInfo {
    private int status;
    private String versionName;
    private int versionCode;
    private Uri detailUri;
    private Uri downloadUri;
    private JSONObject message;

    private Locale locale;
    private int minVersion = -1;

    private UpdateInfoImpl() {}

    /**
     * Holds only a status; all other fields keep their default values.
     */
    UpdateInfoImpl(int status) {
        this.status = status;
    }

    UpdateInfoImpl(JSONObject json, UpdateConfig config) {
        boolean valid = config.packageName.equals(json.optString("package", null));
        if(valid) {
            versionName = json.optString("versionName", null);
            versionCode = json.optInt("versionCode", -1);

            String detailUri = json.optString("detailUri", null);
            this.detailUri = TextUtils.isEmpty(detailUri) ? null : Uri.parse(detailUri);

            String downUri = json.optString("downloadUri", null);
            // The download URI is optional and stays null when it is missing or empty.
            downloadUri = TextUtils.isEmpty(downUri) ? null : Uri.parse(downUri);

            message = json.optJSONObject("message");
            valid = versionName != null && versionCode >= 0 && this.detailUri != null && message != null;
        }
        if(!valid)
            status = 3;
    }

    public boolean isValid() { return status == 0; }

    public int getStatus() { return status; }

    @Override
    public boolean isUpdateAvailable() {
        assert minVersion > 0;
        return isNewerThan(minVersion);
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public Uri getDetailUri() {
        return detailUri;
    }

    @Override
    public Uri getDownloadUri() {
        return downloadUri;
    }

    @Override
    public String getMessage() {
        return getMessageFor(getLocale());
    }

    Locale getLocale() {
        return locale;
    }

    void setLocale(Locale locale) {
        this.locale = locale;
    }

    void setMinVersion(int version) {
        minVersion = version;
    }

    private String getMessageString(String key) {
        String ret = message.optString(key);
        // optString yields an empty string for a missing key. That is turned into null so the
        // fallback chain moves on to the next key.
        return TextUtils.isEmpty(ret) ? null : ret;
    }

    @Override
    public String getMessageFor(Locale locale) {
        String defaultLang = "en";
        // Tries the most specific key first. For example, Locale pt_BR checks "pt_BR", then "pt",
        // then "en", and returns null if none of them is present.
        String lang = locale.getLanguage(), country = locale.getCountry(), variant = locale.getVariant();
        String ret;

        if(!TextUtils.isEmpty(variant) && !TextUtils.isEmpty(country)) {
            ret = getMessageString(lang + '_' + country + '_' + variant);
            if(ret != null)
                return ret;
        }

        if(!TextUtils.isEmpty(country)) {
            ret = getMessageString(lang + '_' + country);
            if(ret != null) {
                return ret;
            }
        }

        ret = getMessageString(lang);
        if(ret == null)
            ret = getMessageString(defaultLang);

        return ret;
    }

    @Override
    public boolean isNewerThan(int versionCode) {
        // Strictly greater: version code 12 compared with 12 is not newer.
        return getVersionCode() > versionCode;
    }
}
