package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

/**
 * Starts the VPN for the profile named by its UUID: asks for the VPN permission when the system
 * has not given it yet, then starts the VPN engine, the app's VpnService. A missing profile or a
 * refused permission ends in NOPROCESS.
 */
public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final int START_VPN_PROFILE = 70;

    private VpnProfile mSelectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSelectedProfile = ProfileManager.get(this, intent.getStringExtra(EXTRA_KEY));
        if (mSelectedProfile == null) {
            VpnStatus.updateStateString("NOPROCESS", "no profile " + intent.getStringExtra(EXTRA_KEY), ConnectionStatus.NOT_CONNECTED);
            finish();
            return;
        }

        Intent permission = VpnService.prepare(this);
        if (permission != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", ConnectionStatus.WAITING_FOR_USER);
            startActivityForResult(permission, START_VPN_PROFILE);
        } else {
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != START_VPN_PROFILE)
            return;
        if (resultCode == RESULT_OK) {
            startService(new Intent(VpnService.SERVICE_INTERFACE).setPackage(getPackageName())
                    .putExtra(EXTRA_KEY, mSelectedProfile.getUUIDString()));
        } else {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", ConnectionStatus.NOT_CONNECTED);
            VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.NOT_CONNECTED);
        }
        finish();
    }
}
