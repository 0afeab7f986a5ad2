/*
 * Robolectric tests of small app utilities, each judged only by what the shadowed framework
 * records. The tests check broadcasts sent, launcher activities resolved through the package
 * manager, bitmap sizes after resizing and compressing, and activity names mapped by
 * ComponentOverrides. They also check media-scan callbacks, bytes read from content URIs, and
 * dimension lookups by name. Each test registers its own inputs with a shadow, such as resolve
 * entries or input streams, before it calls the utility, so it needs nothing outside the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilitiesTest {
    /**
     * JUnit builds a new instance for each test method, so each test reads the application
     * Robolectric created for its run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A home-screen shortcut to a link. */
    @Test
    public void shortcutIsRequestedFromTheLauncher() {
        // A blank 48x48 bitmap is enough here, because only the request's action, label and target
        // are checked.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        ShortcutBuilder.installShortcutWithBitmap(app, icon, "Help", Uri.parse("http://127.0.0.1/help"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast is taken, so anything the app broadcast earlier does not affect the
        // check.
        Intent request = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", request.getAction());
        assertEquals("Help", request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Uri.parse("http://127.0.0.1/help"), target.getData());
    }

    @Test
    public void launchIntentIsFoundForAnInstalledPackage() {
        // Three launcher entries are registered, two of them in one package. The expected result
        // is Start, the first added of that package's two, with FLAG_ACTIVITY_NEW_TASK as its only
        // flag.
        addLauncher("example.other.one", "Main");
        addLauncher("example.other.two", "Start");
        addLauncher("example.other.two", "Second");

        Intent launch = LaunchIntentFinder.getLaunchIntent(app, "example.other.two");
        assertEquals("example.other.two.Start", launch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags());
        // A package with no registered launcher entry gives null, and findAllActivities counts
        // both entries of example.other.two.
        assertNull(LaunchIntentFinder.getLaunchIntent(app, "example.not.installed"));
        assertEquals(2, new LaunchIntentFinder(app, "example.other.two").findAllActivities().size());
    }

    @Test
    public void resizeKeepsOrIgnoresTheAspectRatioByMode() {
        // For a 2:1 bitmap of 400x200 fitted into 100x100, the scale is min(100/400, 100/200) =
        // 0.25, giving 100x50. Fill is expected to cover the whole 100x100 box.
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Bitmap fit = BitmapUtils.resize(wide, 100, 100, ResizeMode.AspectFit);
        assertEquals(100, fit.getWidth());
        assertEquals(50, fit.getHeight());
        Bitmap fill = BitmapUtils.resize(wide, 100, 100, ResizeMode.AspectFill);
        assertEquals(100, fill.getWidth());
        assertEquals(100, fill.getHeight());

        // Decoding the compressed PNG bytes gives back height 50, so the round trip keeps the
        // fitted size.
        byte[] png = BitmapUtils.compressToBytes(fit, Bitmap.CompressFormat.PNG, 100);
        assertEquals(50, BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
    }

    @Test
    public void componentOverridesResolveManifestNamesAndOverrides() throws Exception {
        ComponentOverrides overrides = ComponentOverrides.getInstance();
        // The pattern covers com.zalsato names. A declared activity resolves to its own name, an
        // undeclared one resolves to null, and after an override the new target name is returned.
        overrides.init(app, new java.util.regex.Pattern[] {java.util.regex.Pattern.compile("com\\.zalsato\\..*")});
        assertEquals("com.zalsato.ad.SplashActivity", overrides.resolveActivityName("com.zalsato.ad.SplashActivity"));
        assertNull(overrides.resolveActivityName("example.app.NotDeclared"));
        overrides.overrideActivityName("com.zalsato.ad.SplashActivity", "example.app.OtherSplash");
        assertEquals("example.app.OtherSplash", overrides.resolveActivityName("com.zalsato.ad.SplashActivity"));
    }

    @Test
    public void mediaScanReportsEachPathInTurn() throws Exception {
        // The listener records each path it is told about, in the order it is called.
        final List<String> scanned = new java.util.ArrayList<>();
        MediaScanner.scanFiles(app, new String[] {"/sdcard/a.png", "/sdcard/b.mp3"}, null, new ScanListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                scanned.add(path);
            }
        });
        // Idles the main looper and sleeps 20 ms, for up to 250 rounds (about 5 s), until both
        // callbacks have arrived. The assertion expects a.png before b.mp3.
        for (int i = 0; i < 250 && scanned.size() < 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[/sdcard/a.png, /sdcard/b.mp3]", scanned.toString());
    }

    @Test
    public void uriBytesAreReadWholeOrCutAndTheStreamIsClosed() {
        // A one-element array lets the anonymous stream classes change a counter that a captured
        // local variable could not hold.
        final int[] closed = new int[1];
        for (String name : new String[] {"a", "b"}) {
            // Both URIs serve "hello", and each stream counts its close calls instead of closing.
            shadowOf(app.getContentResolver()).registerInputStream(Uri.parse("content://example.files/" + name),
                    new java.io.ByteArrayInputStream("hello".getBytes()) {
                        @Override
                        public void close() {
                            closed[0]++;
                        }
                    });
        }
        assertEquals("hello", new String(IoUtils.readUriBytes(Uri.parse("content://example.files/a"), app.getContentResolver())));
        // A limit of 3 cuts "hello" to "hel". The count of 2 shows both readers closed their
        // stream.
        assertEquals("hel", new String(IoUtils.readUriBytesLimited(Uri.parse("content://example.files/b"), 3, app.getContentResolver())));
        assertEquals(2, closed[0]);
    }

    @Test
    public void unknownDimensionNameGivesZero() {
        // An unknown dimension name gives 0 rather than an exception.
        assertEquals(0, ResourceUtils.getDimensionPixelSize(app, "no_such_dimen"));
    }

    /**
     * The activity name is the package plus "." plus name, e.g. example.other.two.Start, and it is
     * registered for LaunchIntentFinder's own MAIN_LAUNCHER_INTENT.
     */
    private void addLauncher(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + "." + name;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(LaunchIntentFinder.MAIN_LAUNCHER_INTENT, info);
    }
}
