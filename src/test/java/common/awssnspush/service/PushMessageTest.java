/*
 * Feeds push payloads straight into GcmMessageListenerService.onMessageReceived and checks the
 * result the display_type field selects. Type 1 posts a notification with a downloaded picture,
 * and type 2 opens PushDialogActivity. Type 4 is deferred to a displayTime and later runs
 * GcmMessageTaskService. A type 16 payload is only handed to PushManager's listeners. Results are
 * read back through Robolectric shadows of the notification manager and the application's started
 * activities and services.
 */
package common.awssnspush.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import common.awssnspush.activity.PushDialogActivity;
import unnamed.MessageListener;
import unnamed.PushManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Application app;
    private GcmMessageListenerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new service is created before every test, so no state from onMessageReceived carries
        // over between tests.
        service = Robolectric.buildService(GcmMessageListenerService.class).create().get();
    }

    /**
     * Keys and values alternate, so the argument count must be even; an odd count makes
     * keysAndValues[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static Bundle message(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    /**
     * The push code posts under notification id 1000; this returns null when nothing was posted.
     */
    private Notification pushNotification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
    }

    @Test
    public void notificationMessageShowsNotificationWithPicture() throws Exception {
        // A blank 1600 × 800 PNG is served from a loopback HTTP server; port 0 lets the system
        // pick a free port, which is read back when building the URL.
        BufferedImage image = new BufferedImage(1600, 800, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        images.createContext("/picture.png", exchange -> {
            // The exact byte count is sent as the content length, so the client reads the whole
            // image and no more.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        images.start();
        try {
            service.onMessageReceived("sender", message("display_type", "1", "title", "Sale", "body", "Half price today",
                    "link_url", "https://example.com/sale",
                    "push_image_url", "http://127.0.0.1:" + images.getAddress().getPort() + "/picture.png"));
        } finally {
            // The server is stopped before the notification is inspected, so the picture style
            // asserted below shows the image was downloaded during onMessageReceived itself.
            images.stop(0);
        }

        Notification n = pushNotification();
        assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The template name is how the extras show that a big picture was attached rather than
        // plain text.
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // Tapping the notification must fire an ACTION_VIEW intent for the payload's link_url.
        Intent onTap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, onTap.getAction());
        assertEquals(Uri.parse("https://example.com/sale"), onTap.getData());
    }

    @Test
    public void dialogMessageShowsDialogWhoseOkOpensLink() {
        service.onMessageReceived("sender", message("display_type", "2", "title", "News", "body", "Servers added",
                "link_url", "https://example.com/news"));

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(PushDialogActivity.class.getName(), screen.getComponent().getClassName());
        // Building the activity from the captured intent is what puts the dialog on screen with
        // the payload's body.
        ActivityController<PushDialogActivity> controller = Robolectric.buildActivity(PushDialogActivity.class, screen).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Servers added", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click handling that was posted to the main looper before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/news"), opened.getData());
        // After OK the dialog screen finishes itself, as well as opening the link.
        assertTrue(controller.get().isFinishing());
    }

    // The app's push code reads Robolectric's clock, so the deferral's minutes pass at once.
    @Test
    @Config(instrumentedPackages = "unnamed")
    public void deferredMessageRunsAtItsTime() throws Exception {
        // Formatting to the minute drops the seconds, so the due time lands between 1 and 2
        // minutes after the Robolectric clock's current time.
        String displayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                .format(new Date(ShadowSystem.currentTimeMillis() + 2 * 60 * 1000));
        service.onMessageReceived("sender", message("display_type", "4", "displayTime", displayTime));
        // A deferred message must not start anything when it arrives.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Moving the main looper 3 minutes on passes the due time, so the scheduled work fires and
        // requests the task service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        Intent task = shadowOf(app).getNextStartedService();
        assertEquals(GcmMessageTaskService.class.getName(), task.getComponent().getClassName());
        // Runs the requested service by hand with flags 0 and start id 1, as the system would
        // after startService.
        Robolectric.buildService(GcmMessageTaskService.class, task).create().startCommand(0, 1);
        Intent launched = null;
        // The launch arrives asynchronously in real time, so this waits up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && launched == null; i++) {
            Thread.sleep(50);
            launched = shadowOf(app).getNextStartedActivity();
        }

        assertNotNull(launched);
        // The deferred message ends up opening the app's launcher activity.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                launched.getComponent());
    }

    @Test
    public void messageWithoutValidDisplayTypeIsPassedOnNotShown() {
        List<Bundle> passedOn = new ArrayList<>();
        MessageListener listener = (from, data) -> passedOn.add(data);
        // PushManager's listener registration is static, so it is removed in finally to keep it
        // from reaching later tests even when the call throws.
        PushManager.addMessageListener(listener);
        try {
            service.onMessageReceived("sender", message("display_type", "16", "title", "Sale", "body", "Half price"));
        } finally {
            PushManager.removeMessageListener(listener);
        }

        // The payload is handed on to the listener exactly once while nothing is shown, started or
        // posted.
        assertEquals(1, passedOn.size());
        assertNull(pushNotification());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
