/*
 * Tests push registration from start to finish. PushManager.startRegistration starts
 * GcmRegistrationIntentService. The test runs that service under Robolectric against a local AWS
 * server and waits for one local broadcast, either registration or error. It then checks the
 * server's endpoints and topic subscribers and the values stored in the "push" preferences. The
 * server is started per test and stopped in tearDown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.awssnspush.service.GcmRegistrationIntentService;
import standin.AwsStandIn;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    /**
     * The topic ARN that the registration is expected to subscribe to and to store in the
     * preferences.
     */
    private static final String TOPIC_EN = "arn:aws:sns:us-east-1:000000000000:vpnclient-en";
    // The AWS SDK reads the stand-in's port once per run, so every test takes the first one.
    private static int port;

    private AwsStandIn standIn;
    private Application app;
    private Activity activity;
    /**
     * Collects every registration and error broadcast. register clears it before each run.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn = AwsStandIn.start(port);
        port = standIn.getPort();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentFilter filter = new IntentFilter(PushManager.ACTION_REGISTRATION);
        filter.addAction(PushManager.ACTION_REGISTRATION_ERROR);
        // The receiver listens on the application's LocalBroadcastManager, which is where the
        // result broadcasts are sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
    }

    @After
    public void tearDown() {
        if (standIn != null) {
            standIn.stop();
        }
    }

    /** Opens the screen's registration and runs the service it starts until its broadcast comes. */
    private Intent register() throws InterruptedException {
        // Clearing first means only this run's broadcast is counted, which matters when one test
        // registers twice.
        broadcasts.clear();
        PushManager.startRegistration(activity);
        // The next service started on the application must be the registration service, and its
        // intent is reused to build it.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GcmRegistrationIntentService.class.getName(), service.getComponent().getClassName());
        // Uses flags 0 and start id 1. The service's work finishes on its own thread, so its
        // broadcast is awaited below.
        Robolectric.buildService(GcmRegistrationIntentService.class, service).create().startCommand(0, 1);
        // Polls for up to 600 × 50 ms = 30 seconds, idling the main looper so that posted
        // broadcasts are delivered.
        for (int i = 0; i < 600 && broadcasts.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one broadcast. A second one would mean a run reported more than one outcome.
        assertEquals(1, broadcasts.size());
        return broadcasts.get(0);
    }

    @Test
    public void registrationStoresEndpointAndSubscriptionAndAnnouncesThem() throws Exception {
        Intent result = register();

        // The error extra is used as the failure message, so a failed registration shows its
        // reason.
        assertEquals(result.getStringExtra(PushManager.EXTRA_ERROR), PushManager.ACTION_REGISTRATION, result.getAction());
        String token = result.getStringExtra(PushManager.EXTRA_GCM_TOKEN);
        String endpoint = result.getStringExtra(PushManager.EXTRA_SNS_ENDPOINT);
        // The server's record for the returned endpoint must hold the same token that was
        // broadcast.
        assertEquals(token, standIn.getEndpointToken(endpoint));
        assertEquals(Collections.singletonList(endpoint), standIn.getSubscribers(TOPIC_EN));
        SharedPreferences prefs = app.getSharedPreferences("push", Context.MODE_PRIVATE);
        assertEquals(token, prefs.getString("gcmToken", null));
        assertEquals(endpoint, prefs.getString("snsEndpoint", null));
        assertEquals(TOPIC_EN, prefs.getString("snsSubscribeTopicArn", null));
        assertNotNull(prefs.getString("snsTopicSubscriptionArn", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondRegistrationWithSameTokenKeepsEndpoint() throws Exception {
        String first = register().getStringExtra(PushManager.EXTRA_SNS_ENDPOINT);
        // The endpoint count is noted before the second registration, so the test can show that no
        // new endpoint was created.
        int endpoints = standIn.getEndpointCount();

        Intent second = register();

        assertEquals(PushManager.ACTION_REGISTRATION, second.getAction());
        assertEquals(first, second.getStringExtra(PushManager.EXTRA_SNS_ENDPOINT));
        assertEquals(endpoints, standIn.getEndpointCount());
        assertEquals(Collections.singletonList(first), standIn.getSubscribers(TOPIC_EN));
    }

    @Test
    public void newTokenMovesSubscriptionToNewEndpoint() throws Exception {
        String first = register().getStringExtra(PushManager.EXTRA_SNS_ENDPOINT);
        // Clearing the stored instance-ID data is what this test relies on to get a different
        // token on the next registration.
        app.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE).edit().clear().commit();

        String second = register().getStringExtra(PushManager.EXTRA_SNS_ENDPOINT);

        assertFalse(first.equals(second));
        // Only the new endpoint stays subscribed, so the subscription has moved rather than being
        // added.
        assertEquals(Collections.singletonList(second), standIn.getSubscribers(TOPIC_EN));
    }

    @Test
    public void registrationWithoutServerEndsInErrorBroadcast() throws Exception {
        standIn.stop();
        // Setting it to null keeps tearDown from stopping the server a second time.
        standIn = null;

        Intent result = register();

        assertEquals(PushManager.ACTION_REGISTRATION_ERROR, result.getAction());
        assertNotNull(result.getStringExtra(PushManager.EXTRA_ERROR));
        assertFalse(activity.isFinishing());
    }
}
