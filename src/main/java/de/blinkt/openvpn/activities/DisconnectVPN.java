/*
 * Shows a dialog with two buttons. OK stops this package's VPN service, and Cancel stops nothing;
 * both end in close, which sets the result and finishes the activity.
 */
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import unnamed.StringResourceIds;

/**
 * Asks whether to stop the VPN. OK stops the VPN engine; the result's isCloseVPNConnect tells the
 * caller which was chosen.
 */
public class DisconnectVPN extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResourceIds.popup_disconnect_title);
        builder.setMessage(StringResourceIds.popup_disconnec_body);
        // Not cancellable, so back or an outside tap cannot close the dialog; only the two buttons
        // do.
        builder.setCancelable(false);
        builder.setPositiveButton(StringResourceIds.popup_disconnect_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The VpnService action limited to this package is the same intent form LaunchVPN
                // uses to start the service.
                stopService(new Intent(VpnService.SERVICE_INTERFACE).setPackage(getPackageName()));
                close(true);
            }
        });
        builder.setNegativeButton(StringResourceIds.popup_disconnect_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                close(false);
            }
        });
        builder.show();
    }

    private void close(boolean closed) {
        // The result code is RESULT_OK for both buttons, so the caller must read the boolean extra
        // to learn whether the VPN was stopped.
        setResult(RESULT_OK, new Intent().putExtra("isCloseVPNConnect", closed));
        finish();
    }
}
