package example.app.vpnclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Dtest=AppStart): starts the app as Android would, with the
 * application class and launcher activity that the manifest names; lets the launcher's delay
 * run, opens the screen it starts, prints that screen's visible texts and writes a screenshot
 * to app-start.png in the build dir (-DbuildDir, default target).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The local stand-in servers (stubs/standin/), on 127.0.0.1 at the ports the settings name.
        Application app = RuntimeEnvironment.getApplication();
        standin.BackendServer backend = new standin.BackendServer(port(app, R.string.users_config_list), new File("stubs/standin/data"));
        backend.start();
        standin.AwsStandIn aws = standin.AwsStandIn.start(0);
        standin.SdkServer sdk = new standin.SdkServer(port(app, R.string.access_log_url), new File("stubs/standin/boot.json"));
        sdk.start();
        standin.UpdateServer update = new standin.UpdateServer(port(app, R.string.sdk_update_url), new File("stubs/standin/update/updates.json"));
        update.start();
        try {
            System.out.println("Application: " + app.getClass().getName());
            // The package manager resolves this package's MAIN/LAUNCHER activity from the
            // manifest, and open relies on the component it sets.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = open(launch);

            Intent next = null;
            // Polls in real time every 50 ms, for at most 200 rounds (10000 ms), and stops as soon
            // as the launcher has started an activity.
            for (int waited = 0; next == null && waited < 10000; waited += 50) {
                Thread.sleep(50);
                next = shadowOf(launcher).getNextStartedActivity();
            }
            // Runs what is still queued on the main looper before the next screen is built.
            shadowOf(Looper.getMainLooper()).idle();
            // If nothing was started within the wait, the launcher itself is the screen that gets
            // reported.
            Activity screen = next == null ? launcher : open(next);

            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("Title: " + screen.getTitle());
            show(screen, "app-start.png");
        } finally {
            backend.stop();
            aws.stop();
            sdk.stop();
            update.stop();
        }
    }

    private static int port(Application app, int setting) {
        // Uri.getPort gives -1 when the URL names no explicit port.
        return android.net.Uri.parse(app.getString(setting)).getPort();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component whose class is an Activity subclass;
        // otherwise asSubclass throws ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views are laid out before they are read or drawn.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Prints the screen's visible texts and writes its screenshot to NAME in the build dir. */
    public static void show(Activity screen, String name) throws IOException {
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);

        // The bitmap takes the decor view's laid-out size, and createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("buildDir", "target"), name);
        // getAbsoluteFile gives even a bare relative name a parent directory, and mkdirs creates
        // that directory when it is missing.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first. isShown is false when the view or any ancestor is not visible,
     * so a hidden subtree is skipped as a whole, and a TextView with empty text prints nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
