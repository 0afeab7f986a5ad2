/*
 * Checks what ExampleApplication sets up at start: backflip display options derived from the
 * middleflip ones, and the public calls that build the site, help, about, more-apps and share
 * links and open a Uri. Robolectric creates the application before each test, so the registry is
 * already filled when the first assertion reads it.
 */
package com.velvanor.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import example.sdkuse.ExampleApplication;
import example.sdkuse.ExampleMainActivity;
import unnamed.AdDisplayOptions;
import unnamed.InterstitialAdType;
import unnamed.DisplayMode;
import unnamed.DisplayOptionsRegistry;

/** The application base as the SDK example joins it (its banner: BannerControllersTest; its dialog ad: DialogAdQueueTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class SdkAppBaseTest {

    @Test
    public void startUpTakesBackflipOptionsFromMiddleflip() {
        // Backflip keeps an OVERLAY default background colour. It shares middleflip's entry
        // animation object itself (assertSame, not equals) and uses the empty exit animation.
        AdDisplayOptions backflip = DisplayOptionsRegistry.getInstance().getOptions(InterstitialAdType.Backflip);
        AdDisplayOptions middleflip = DisplayOptionsRegistry.getInstance().getOptions(InterstitialAdType.Middleflip);
        assertEquals(new AdDisplayOptions(DisplayMode.OVERLAY).backgroundColor, backflip.backgroundColor);
        assertSame(middleflip.entryAnimation, backflip.entryAnimation);
        assertSame(AdDisplayOptions.EMPTY_ANIMATION, backflip.exitAnimation);
    }

    @Test
    public void publicCallsGiveLinksAndOpenThem() {
        ExampleApplication app = (ExampleApplication) RuntimeEnvironment.getApplication();
        assertEquals("http://www.example.com", app.getSiteUri().toString());
        // Help and about links end in their page name and sdkexample; the more-apps link uses the
        // en path.
        assertEquals("http://www.example.com/page/help/sdkexample", app.getHelpUri().toString());
        assertEquals("http://www.example.com/page/about/sdkexample", app.getAboutUri().toString());
        assertEquals("http://www.example.com/page/en/morelink", app.getMoreAppsUri().toString());
        // With no text, url or hashtags given, the share link keeps all three parameters, each
        // empty.
        assertEquals("https://twitter.com/intent/tweet?text=&url=&hashtags=", app.buildTwitterShareUri().toString());

        Activity screen = Robolectric.buildActivity(ExampleMainActivity.class).setup().get();
        // openUri returns true once it has started, from the given activity, an ACTION_VIEW intent
        // in the BROWSABLE category for that Uri.
        assertTrue(app.openUri(screen, app.getMoreAppsUri()));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(app.getMoreAppsUri(), opened.getData());
    }
}
