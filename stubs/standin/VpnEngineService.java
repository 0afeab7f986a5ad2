// Stand-in for the VPN engine, the process that opens the tunnel, which this machine cannot run: a
// VpnService that takes the profile LaunchVPN starts it for and reports through VpnStatus the states
// a connection goes through up to CONNECTED, and NOPROCESS when it is stopped. It opens no tunnel.
package standin;

import android.content.Intent;
import android.net.VpnService;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

public class VpnEngineService extends VpnService {
    private static final String[] CONNECTING_STATES = {"CONNECTING", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES"};

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = ProfileManager.get(this, intent.getStringExtra(LaunchVPN.EXTRA_KEY));
        if (profile == null || profile.mConfig == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        for (String state : CONNECTING_STATES)
            VpnStatus.updateStateString(state, profile.getName(), ConnectionStatus.CONNECTING);
        VpnStatus.updateStateString("CONNECTED", profile.getName(), ConnectionStatus.CONNECTED);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.NOT_CONNECTED);
        super.onDestroy();
    }
}
