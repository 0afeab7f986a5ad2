package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;

/**
 * Imports a server's configuration: config_json is the config page's first pre element as HTML (so
 * escaped), a JSON object whose "config" holds the VPN configuration text. It is stored in the
 * profile named startTitle and that profile's UUID is returned. Bad input returns no data.
 */
public class ConfigConverter extends Activity {
    public static final String IMPORT_PROFILE = "de.blinkt.openvpn.IMPORT_PROFILE";
    public static final String RESULT_PROFILE_UUID = "info.water55dog.vpnclient.profileUUID";
    private static final String TAG = "ConfigConverter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        VpnProfile profile = null;
        if (IMPORT_PROFILE.equals(intent.getAction()))
            profile = importProfile(intent.getStringExtra("config_json"), intent.getStringExtra("startTitle"));
        if (profile != null)
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PROFILE_UUID, profile.getUUIDString()));
        else
            setResult(RESULT_CANCELED);
        finish();
    }

    private VpnProfile importProfile(String html, String title) {
        if (html == null || title == null)
            return null;
        // innerHTML escapes only these.
        String json = html.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", "\u00a0").replace("&amp;", "&");
        Object parsed = JSONValue.parse(json);
        if (!(parsed instanceof JSONObject) || !(((JSONObject) parsed).get("config") instanceof String)) {
            Log.w(TAG, "not a configuration: " + json);
            return null;
        }

        ProfileManager pm = ProfileManager.getInstance(this);
        VpnProfile profile = null;
        for (VpnProfile p : pm.getProfiles()) {
            if (title.equals(p.getName()))
                profile = p;
        }
        if (profile == null) {
            profile = new VpnProfile(title);
            pm.addProfile(profile);
        }
        profile.mConfig = (String) ((JSONObject) parsed).get("config");
        pm.saveProfile(this, profile);
        pm.saveProfileList(this);
        return profile;
    }
}
