package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

/**
 * One VPN server entry: its name, a UUID that stays the same for the profile's whole life (a
 * preferences key and the LaunchVPN extra), and the configuration ConfigConverter imports.
 * ProfileManager stores it serialized.
 */
public class VpnProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private final UUID mUuid;
    public String mName;
    // The VPN configuration text, null until ConfigConverter imports it.
    public String mConfig;

    public VpnProfile(String name) {
        mUuid = UUID.randomUUID();
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    // The text of the profile's row in the list.
    @Override
    public String toString() {
        return mName;
    }
}
