/*
 * Drives connecting and disconnecting a server through MainActivity, with the web view shadowed by
 * VpnHostWebView and each step run by the VpnRun helper. A tap on a toggle imports that server's
 * configuration as a profile and starts the VPN engine. Unticking a toggle goes through a
 * DisconnectVPN prompt. The tests check the toggles, the status line and the stored profiles,
 * including when permission is refused, the configuration page is not JSON, or the screen has
 * closed.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import standin.VpnEngineService;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VpnHostWebView.class)
public class VpnConnectTest {
    private VpnRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new VpnRun();
        // Each test begins with the main screen already started by a new helper run.
        main = run.startMain();
    }

    @After
    public void tearDown() {
        run.finish();
    }

    private ToggleButton toggle(int index) {
        return main.vpnProfileList.ToggleButtonMap.get(index);
    }

    private String statusLine() {
        return ((TextView) main.findViewById(ViewIds.subText)).getText().toString();
    }

    @Test
    public void connectsToTheTappedServer() {
        // Not the last server: the import must be named after the tapped one.
        run.connect(0);

        assertEquals(main.getString(StringResourceIds.connection_succeeded), statusLine());
        assertTrue(toggle(0).isChecked() && toggle(0).isEnabled());
        assertFalse(toggle(1).isChecked());
        // Collects every stored name in order and keeps the profile that got a configuration,
        // which is the imported one.
        List<String> names = new ArrayList<String>();
        VpnProfile imported = null;
        for (VpnProfile p : ProfileManager.getInstance(main).getProfiles()) {
            names.add(p.getName());
            if (p.mConfig != null)
                imported = p;
        }
        assertEquals(List.of("Tokyo", "Osaka"), names);
        assertEquals("Tokyo", imported.getName());
        // The imported configuration points at the local test server on port 1194 and carries an
        // inline CA block.
        assertTrue(imported.mConfig.contains("remote 127.0.0.1 1194\n"));
        assertTrue(imported.mConfig.contains("<ca>\n"));
    }

    /** Unticks the toggle and answers the disconnect prompt with button. */
    private DisconnectVPN disconnect(int button) {
        // Tapping a checked toggle does not stop anything itself; it starts the DisconnectVPN
        // prompt.
        toggle(0).performClick();
        Intent request = VpnRun.started(main, DisconnectVPN.class).intent;
        DisconnectVPN prompt = Robolectric.buildActivity(DisconnectVPN.class, request).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        VpnRun.idle();
        // The prompt's result is handed back to the main screen as if the system returned it,
        // which is what updates the toggle.
        shadowOf(main).receiveResult(request, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        return prompt;
    }

    @Test
    public void disconnectAsksFirst() {
        ServiceController<VpnEngineService> engine = run.connect(0);

        // Answering no must stop no service and leave the toggle checked and enabled.
        DisconnectVPN kept = disconnect(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(kept).getNextStoppedService());
        assertTrue(toggle(0).isChecked() && toggle(0).isEnabled());

        DisconnectVPN stopped = disconnect(DialogInterface.BUTTON_POSITIVE);
        // Answering yes stops the service identified by the VpnService interface action.
        assertEquals(VpnService.SERVICE_INTERFACE, shadowOf(stopped).getNextStoppedService().getAction());
        // Destroying the engine service is what makes the disconnect reach the toggle and the
        // status line.
        engine.destroy();
        assertFalse(toggle(0).isChecked());
        assertTrue(toggle(0).isEnabled());
        assertEquals(main.getString(StringResourceIds.connection_disconnected), statusLine());
        assertEquals(View.INVISIBLE, main.findViewById(ViewIds.VpnStatus).getVisibility());
    }

    @Test
    public void refusedPermissionGivesTheToggleBack() {
        run.tapAndConfirm(0);
        LaunchVPN launch = Robolectric.buildActivity(LaunchVPN.class, run.runImport()).setup().get();
        // The system's VPN permission request is answered with RESULT_CANCELED, as when the user
        // refuses it.
        ShadowActivity.IntentForResult ask = shadowOf(launch).getNextStartedActivityForResult();
        shadowOf(launch).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        VpnRun.idle();

        assertTrue(launch.isFinishing());
        // No engine start may follow a refusal, and the state falls back to NOPROCESS, which gives
        // the toggle back unchecked.
        assertNull(VpnRun.engineStart(launch));
        assertEquals("NOPROCESS", VpnStatus.getLaststate());
        assertFalse(toggle(0).isChecked());
        assertTrue(toggle(0).isEnabled());
    }

    @Test
    public void configPageThatIsNotJsonStartsNothing() {
        run.signIn(VpnRun.account("Alice", "token-1"));
        // The configuration URL for server "1" returns a page whose body is not JSON.
        run.web().show(main.getString(StringResourceIds.config_json) + "1", "<pre>{config: &lt;b&gt;</pre>");
        VpnRun.idle();

        // A page that is not JSON gives no import to run and leaves every profile without a
        // configuration.
        assertNull(run.runImport());
        for (VpnProfile p : ProfileManager.getInstance(main).getProfiles())
            assertNull(p.mConfig);
    }

    @Test
    public void closedScreenFollowsNoMoreStates() {
        run.controller.pause().stop().destroy();
        run.controller = null;
        // A state change after the screen is destroyed must not reach its status line, which stays
        // empty.
        VpnStatus.updateStateString("NOPROCESS", "", VpnStatus.ConnectionStatus.NOT_CONNECTED);
        VpnRun.idle();

        assertEquals("", statusLine());
    }
}
