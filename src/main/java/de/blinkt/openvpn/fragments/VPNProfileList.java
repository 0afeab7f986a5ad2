/*
 * A server list tab that holds the profile adapter, a map from row position to that row's toggle,
 * and the connect prompt. onCreate registers the fragment on MainActivity and installs an empty
 * adapter, and setListAdapter refills it from ProfileManager. getView tags each toggle with its
 * position, routes its clicks to MainActivity and records it in ToggleButtonMap, which the
 * prompt's cancel uses to reset the toggle. Every cast assumes the host activity is a
 * MainActivity.
 */
package de.blinkt.openvpn.fragments;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.activities.MainActivity;
import de.blinkt.openvpn.core.ProfileManager;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * The server list tab: one row per profile with a connect toggle. The toggles' clicks go to
 * MainActivity, which finds a toggle's row by its Integer tag, the row's position.
 */
public class VPNProfileList extends ListFragment {

    /**
     * Keyed by row position. getView overwrites the entry each time a row is bound, so with
     * recycled rows a key holds the toggle last bound at that position.
     */
    public Map<Integer, ToggleButton> ToggleButtonMap = new HashMap<Integer, ToggleButton>();
    public ToggleButton selectedToggleButton;

    class VpnProfileArrayAdapter extends ArrayAdapter<VpnProfile> {
        VpnProfileArrayAdapter(Context context) {
            super(context, LayoutIds.vpn_list_item, ViewIds.vpn_list_item_left);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter fills vpn_list_item_left with the profile's toString, which is its
            // name.
            View row = super.getView(position, convertView, parent);
            ToggleButton toggle = (ToggleButton) row.findViewById(ViewIds.vpntoggle);
            toggle.setTag(Integer.valueOf(position));
            toggle.setOnClickListener((MainActivity) getActivity());
            ToggleButtonMap.put(position, toggle);
            return row;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).vpnProfileList = this;
        // Runs on every create, so the list starts empty until setListAdapter is called.
        setEmptyListAdapter();
    }

    public ProfileManager getPM() {
        return ProfileManager.getInstance(getActivity());
    }

    /** An empty list, which MainActivity then fills through mArrayadapter. */
    public void setEmptyListAdapter() {
        VpnProfileArrayAdapter adapter = new VpnProfileArrayAdapter(getActivity());
        // Cleared along with the adapter swap, so toggles from the old rows do not stay in the
        // map.
        ToggleButtonMap.clear();
        ((MainActivity) getActivity()).mArrayadapter = adapter;
        setListAdapter(adapter);
    }

    /** The stored profiles. */
    public void setListAdapter() {
        // Resetting first keeps repeated calls from adding the profiles twice; rows follow
        // ProfileManager's stored list order.
        setEmptyListAdapter();
        ((MainActivity) getActivity()).mArrayadapter.addAll(getPM().getProfiles());
    }

    /**
     * Asks before connecting, with the pre-play ad as the prompt's content. OK loads the server's
     * config page; cancel puts the toggle back.
     */
    public void preOpen(final VpnProfile profile, final int index) {
        final MainActivity mainActivity = (MainActivity) getActivity();
        // A view can have only one parent, so the pre-play ad is detached from any earlier dialog
        // before it becomes this one's content. Without this, setView would throw on the second
        // prompt.
        if (mainActivity.moPubViewPreplay.getParent() != null)
            ((ViewGroup) mainActivity.moPubViewPreplay.getParent()).removeView(mainActivity.moPubViewPreplay);

        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(StringResourceIds.popup_connect_title);
        builder.setView(mainActivity.moPubViewPreplay);
        builder.setCancelable(false);
        builder.setPositiveButton(StringResourceIds.popup_connect_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Keeps the chosen profile's name on MainActivity as startTitle.
                mainActivity.startTitle = profile.getName();
                // The server id is looked up by profile UUID in the profileids preferences. With
                // no entry it is empty, and the URL is just the config_json base.
                String id = mainActivity.getSharedPreferences("profileids", Context.MODE_PRIVATE)
                        .getString(profile.getUUIDString(), "");
                mainActivity.webView.loadUrl(mainActivity.getString(StringResourceIds.config_json) + id);
            }
        });
        builder.setNegativeButton(StringResourceIds.popup_connect_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // index is the position passed when the prompt opened. The toggle at that position
                // is unchecked and re-enabled so the row can be tapped again.
                ToggleButton toggle = ToggleButtonMap.get(index);
                toggle.setChecked(false);
                toggle.setEnabled(true);
            }
        });
        builder.show();
    }
}
