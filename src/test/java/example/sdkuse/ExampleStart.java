package example.sdkuse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import example.app.vpnclient.AppStart;
import example.app.vpnclient.R;
import standin.SdkServer;

/**
 * The SDK example's start command (mvn -q test -Dtest=ExampleStart): starts the example app
 * (ExampleApplication) and its splash (ExampleSplashActivity) with the local boot/access-log
 * stand-in server on 127.0.0.1, waits for the screen the splash starts, opens it, prints its
 * texts and writes a screenshot to example-start.png in the build dir (-DbuildDir, default target).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.access_log_url)).getPort();
        SdkServer server = new SdkServer(port, new File("stubs/standin/boot.json"));
        server.start();
        try {
            System.out.println("Application: " + app.getClass().getName());
            Activity splash = Robolectric.buildActivity(ExampleSplashActivity.class).setup().get();
            Intent next = null;
            for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("Stand-in server saw: " + server.getRequests());
            if (next == null) {
                System.out.println("The splash started no screen");
                return;
            }
            Activity screen = Robolectric.buildActivity(ExampleMainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getClass().getName());
            AppStart.show(screen, "example-start.png");
        } finally {
            server.stop();
        }
    }
}
