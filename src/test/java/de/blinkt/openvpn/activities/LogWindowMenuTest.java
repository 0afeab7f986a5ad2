/*
 * Checks that the "Show log" menu item on MainActivity opens LogWindow. The window's list matches
 * VpnStatus's kept log, oldest first, with the two states pushed at the start as its last lines.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListAdapter;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LogWindowMenuTest {

    @Test
    public void showLogMenuOpensTheVpnLogNewestLast() {
        // Two states are pushed before the screen starts, so they become the last two entries of
        // the kept log.
        VpnStatus.updateStateString("CONNECTING", "", VpnStatus.ConnectionStatus.CONNECTING);
        VpnStatus.updateStateString("NOPROCESS", "stopped", VpnStatus.ConnectionStatus.NOT_CONNECTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(main);
        // The menu is built by calling onCreateOptionsMenu on a RoboMenu, since no real action bar
        // inflates it.
        main.onCreateOptionsMenu(menu);
        MenuItem showLog = menu.findItem(ViewIds.show_log);
        assertEquals("Show log", showLog.getTitle().toString());
        main.onOptionsItemSelected(showLog);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LogWindow.class.getName(), started.getComponent().getClassName());
        LogWindow log = Robolectric.buildActivity(LogWindow.class, started).setup().get();
        ListAdapter lines = log.getListAdapter();
        List<String> kept = VpnStatus.getLog();
        // The window shows every kept entry, not only the new ones.
        assertEquals(kept.size(), lines.getCount());
        // Index size − 2 holds the earlier CONNECTING state and size − 1 the later "stopped" one,
        // so the newest line is last.
        assertTrue(lines.getItem(kept.size() - 2).toString().startsWith("CONNECTING"));
        assertTrue(lines.getItem(kept.size() - 1).toString().contains("stopped"));
    }
}
