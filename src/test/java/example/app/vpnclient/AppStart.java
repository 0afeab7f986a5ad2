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
        // Local stand-in servers (stubs/standin/): start them here, on 127.0.0.1.
        standin.BackendServer backend = new standin.BackendServer(android.net.Uri.parse(
                RuntimeEnvironment.getApplication().getString(R.string.users_config_list)).getPort(), new File("stubs/standin/data"));
        backend.start();
        standin.AwsStandIn aws = standin.AwsStandIn.start(0);
        standin.SdkServer sdk = new standin.SdkServer(18471, new File("stubs/standin/boot.json"));
        sdk.start();
        standin.UpdateServer update = new standin.UpdateServer(8080, new File("stubs/standin/update/updates.json"));
        update.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = open(launch);

            Intent next = null;
            for (int waited = 0; next == null && waited < 10000; waited += 50) {
                Thread.sleep(50);
                next = shadowOf(launcher).getNextStartedActivity();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Activity screen = next == null ? launcher : open(next);

            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("Title: " + screen.getTitle());
            View decor = screen.getWindow().getDecorView();
            printTexts(decor);

            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("buildDir", "target"), "app-start.png");
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Local stand-in servers: stop them here.
            backend.stop();
            aws.stop();
            sdk.stop();
            update.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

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
