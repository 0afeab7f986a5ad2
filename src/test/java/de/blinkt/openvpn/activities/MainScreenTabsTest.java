/*
 * Checks MainActivity's tab bar and pager. The bar normally holds a Servers tab and a Settings
 * tab, and a third Crash dump tab appears when the cache directory holds a dump file. Tapping a
 * tab selects it, moves the pager to that page and adds the page's fragment.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import de.blinkt.openvpn.fragments.GeneralSettings;
import de.blinkt.openvpn.fragments.SendDumpFragment;
import de.blinkt.openvpn.views.TabBarView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTabsTest {

    /**
     * Each child of the tab bar is a TextView whose text is the tab title.
     */
    private static String title(TabBarView tabs, int i) {
        return ((TextView) tabs.getChildAt(i)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the given class, or null when none is attached.
     */
    private static Fragment page(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getFragmentManager().getFragments())
            if (cls.isInstance(f))
                return f;
        return null;
    }

    @Test
    public void serverListAndSettingsTabsAndTapSwitchesPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabBarView tabs = main.findViewById(ViewIds.sliding_tabs);
        ViewPager pager = main.findViewById(ViewIds.pager);
        // With no dump file in the cache directory there are only two tabs.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Servers", title(tabs, 0));
        assertEquals("Settings", title(tabs, 1));
        assertNotNull(main.vpnProfileList);
        assertNotNull(main.mArrayadapter);
        assertTrue(tabs.getChildAt(0).isSelected());

        // Tapping the second tab must move the pager to page 1, mark that tab selected and attach
        // the settings fragment.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertTrue(page(main, GeneralSettings.class).isAdded());
    }

    @Test
    public void crashDumpTabShowsNewestDumpWhenOneExists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File old = new File(app.getCacheDir(), "old.dmp");
        File newest = new File(app.getCacheDir(), "new.dmp");
        old.createNewFile();
        newest.createNewFile();
        // Setting old 60 s behind newest means the lookup must choose by modification time.
        old.setLastModified(newest.lastModified() - 60000);
        assertEquals(newest, SendDumpFragment.getLastestDump(app));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabBarView tabs = main.findViewById(ViewIds.sliding_tabs);
        // A dump on disk adds a third tab after the two usual ones.
        assertEquals(3, tabs.getChildCount());
        assertEquals("Crash dump", title(tabs, 2));
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView date = page(main, SendDumpFragment.class).getView().findViewById(ViewIds.dumpdate);
        // The dump page reports the newest dump's date behind the "Last crash dump: " prefix.
        assertTrue(date.getText().toString().startsWith("Last crash dump: "));
    }
}
