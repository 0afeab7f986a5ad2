/*
 * Checks LoginActivity, the terms screen. It holds a MoPubView banner and a link text with one URL
 * span, and its start button is enabled only after the terms checkbox is ticked. Pressing start
 * opens MainActivity and finishes the screen. The second test takes the screen through leaving and
 * returning and expects the banner view to still have its one child.
 */
package com.zalsato.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

import de.blinkt.openvpn.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class TermsScreenTest {

    @Test
    public void tickingTermsEnablesStartWhichOpensMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FrameLayout banner = login.findViewById(ViewIds.frame_mopub_banner);
        assertTrue(banner.getChildAt(0) instanceof MoPubView);
        TextView link = login.findViewById(ViewIds.txtLink);
        Spanned text = (Spanned) link.getText();
        // The link text must be Spanned and hold exactly one URLSpan.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);

        View start = login.findViewById(ViewIds.btn_login);
        // Start stays disabled until the terms checkbox is clicked.
        assertFalse(start.isEnabled());
        login.findViewById(ViewIds.cb_terms).performClick();
        assertTrue(start.isEnabled());
        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void bannerStillShowsAfterTheUserComesBack() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The same lifecycle order Android runs when the user leaves and comes back; idling then
        // runs any work posted on resume before the check.
        login.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = login.get().findViewById(ViewIds.frame_mopub_banner);
        assertEquals(1, ((MoPubView) frame.getChildAt(0)).getChildCount());
    }
}
