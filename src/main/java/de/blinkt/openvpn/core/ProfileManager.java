package de.blinkt.openvpn.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import de.blinkt.openvpn.VpnProfile;

/**
 * The stored VPN profiles, one per UUID. Each profile is a serialized file "UUID.vp" in the app's
 * private storage; the preferences "VPNList" keep the UUIDs in list order. One instance per process,
 * loaded from storage on first use.
 */
public class ProfileManager {
    private static final String TAG = "ProfileManager";
    private static final String PREFS = "VPNList";
    private static final String LIST_KEY = "vpnlist";

    private static ProfileManager instance;

    private final LinkedHashMap<String, VpnProfile> profiles = new LinkedHashMap<String, VpnProfile>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            instance.loadProfiles(context);
        }
        return instance;
    }

    /** Finds a stored profile by its UUID string, or null. */
    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    /** A copy: callers may remove profiles while going through it. */
    public Collection<VpnProfile> getProfiles() {
        return new ArrayList<VpnProfile>(profiles.values());
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                context.openFileOutput(profile.getUUIDString() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (IOException e) {
            Log.e(TAG, "saving profile " + profile.getUUIDString(), e);
        }
    }

    public void saveProfileList(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(LIST_KEY, TextUtils.join(",", profiles.keySet())).commit();
    }

    public void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.getUUIDString());
        context.deleteFile(profile.getUUIDString() + ".vp");
        saveProfileList(context);
    }

    private void loadProfiles(Context context) {
        String list = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LIST_KEY, "");
        for (String uuid : TextUtils.split(list, ",")) {
            try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(uuid + ".vp"))) {
                VpnProfile profile = (VpnProfile) in.readObject();
                profiles.put(profile.getUUIDString(), profile);
            } catch (IOException | ClassNotFoundException e) {
                Log.e(TAG, "loading profile " + uuid, e);
            }
        }
    }
}
