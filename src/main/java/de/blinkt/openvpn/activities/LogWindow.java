package de.blinkt.openvpn.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * Shows the VPN log that VpnStatus keeps, newest entry last.
 */
public class LogWindow extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, VpnStatus.getLog()));
    }
}
