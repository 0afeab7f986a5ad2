/*
 * Settings screen whose preferences all come from the general_settings XML resource; it adds no
 * code beyond loading them.
 */
package de.blinkt.openvpn.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import unnamed.VpnSettingIds;

public class GeneralSettings extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(VpnSettingIds.general_settings);
    }
}
