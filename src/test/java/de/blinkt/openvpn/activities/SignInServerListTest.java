package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalsato.Activitys.IdTokenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;

/**
 * The web view is shadowed by VpnHostWebView, which the VpnRun helper uses to serve pages and
 * reach JavaScript interfaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VpnHostWebView.class)
public class SignInServerListTest {
    /**
     * A new helper run per test; tearDown finishes it so the next test starts clean.
     */
    private VpnRun run;

    @Before
    public void setUp() throws Exception {
        run = new VpnRun();
    }

    @After
    public void tearDown() {
        run.finish();
    }

    private static List<String> names(Iterable<VpnProfile> profiles) {
        List<String> names = new ArrayList<String>();
        for (VpnProfile p : profiles)
            names.add(p.getName());
        return names;
    }

    /**
     * Reads the adapter's items in display order, so list equality also checks the order.
     */
    private List<String> shownNames() {
        List<VpnProfile> shown = new ArrayList<VpnProfile>();
        for (int i = 0; i < run.main.mArrayadapter.getCount(); i++)
            shown.add(run.main.mArrayadapter.getItem(i));
        return names(shown);
    }

    @Test
    public void signInFetchesAndStoresTheServerList() throws Exception {
        MainActivity main = run.startMain();
        // Sign-in with this account makes the app fetch the server list and build one profile per
        // server.
        run.signIn(VpnRun.account("Alice", "token-1"));

        assertEquals(List.of("Tokyo", "Osaka"), shownNames());
        // The list must be laid out before the toggle map is filled, with one toggle per row.
        run.layoutList();
        assertEquals(2, main.vpnProfileList.ToggleButtonMap.size());
        // Each toggle is tagged with its row index, so the second row's tag is 1.
        assertEquals(1, main.vpnProfileList.ToggleButtonMap.get(1).getTag());

        SharedPreferences ids = main.getSharedPreferences("profileids", Context.MODE_PRIVATE);
        VpnProfile osaka = main.mArrayadapter.getItem(1);
        // The "profileids" preferences map both ways: profile UUID to server id "2", and "2" back
        // to the UUID.
        assertEquals("2", ids.getString(osaka.getUUIDString(), null));
        assertEquals(osaka.getUUIDString(), ids.getString("2", null));

        // After a restart the list comes from storage.
        VpnRun.restartProcess();
        // After the restart the two profiles are read back in their original order.
        assertEquals(List.of("Tokyo", "Osaka"), names(ProfileManager.getInstance(main).getProfiles()));
    }

    @Test
    public void storedProfilesAreShownWithoutFetchingTheList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProfileManager pm = ProfileManager.getInstance(app);
        VpnProfile stored = new VpnProfile("Stored");
        pm.addProfile(stored);
        pm.saveProfile(app, stored);
        pm.saveProfileList(app);
        // A stored profile together with a "profileid" entry is what makes the app skip fetching
        // the list after the restart.
        app.getSharedPreferences("profileids", Context.MODE_PRIVATE).edit().putString("profileid", "7").commit();
        VpnRun.restartProcess();

        run.startMain();
        run.signIn(VpnRun.account("Alice", "token-1"));

        // Only the stored profile is shown; the servers from the list never appear.
        assertEquals(List.of("Stored"), shownNames());
    }

    @Test
    public void noAccountMeansNoSignIn() {
        run.startMain();
        // With no account the sign-in screen cancels with no result data, the web view never loads
        // a page and the list stays empty.
        IdTokenActivity signIn = run.signIn(null);

        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signIn).getResultCode());
        assertNull(shadowOf(signIn).getResultIntent());
        assertNull(run.main.webView.getUrl());
        assertEquals(0, run.main.mArrayadapter.getCount());
    }

    @Test
    public void listFromAnotherHostIsIgnored() {
        MainActivity main = run.startMain();
        // substring(5, length − 6) strips the 5-character "<pre>" and the 6-character "</pre>",
        // leaving only the JSON array.
        String list = "<pre>[{\"id\":\"9\",\"name_en\":\"Elsewhere\",\"name_ja\":\"Elsewhere\"}]</pre>";
        // The page is shown from a host other than the one the app loads its list from, so the
        // interface call below must be ignored.
        run.web().show("http://127.0.0.1:1/users_config_list", list);
        ((LoadListener) run.web().getJavascriptInterface("HTMLOUT")).getConfigList(list.substring(5, list.length() - 6));

        // Neither the adapter nor storage gets a profile from the other host's list.
        assertEquals(0, main.mArrayadapter.getCount());
        assertFalse(ProfileManager.getInstance(main).getProfiles().iterator().hasNext());
    }
}
