package example.sdkuse;

import android.content.Intent;

import com.velvanor.android.app.splash.AbsStandardSplashActivity;

import example.app.vpnclient.R;
import unnamed.BootRequest;

/**
 * The example's launcher: the SDK's standard splash, with its boot check asked at the host the
 * example_boot_host setting names, then the example's next screen.
 */
public class ExampleSplashActivity extends AbsStandardSplashActivity {

    @Override
    protected BootRequest getBootRequest() {
        return new BootRequest().setHost(getString(R.string.example_boot_host));
    }

    @Override
    protected Intent createNextIntent() {
        return new Intent(this, ExampleMainActivity.class);
    }
}
