/*
 * Builds the example's main screen in code with no layout file: a vertical LinearLayout holding a
 * line of text above an empty FrameLayout whose id is example_banner, the container id that
 * ExampleApplication puts in its banner settings.
 */
package example.sdkuse;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import example.app.vpnclient.R;

/**
 * The example's next screen: a text and the container the SDK puts its banner in.
 */
public class ExampleMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Example app: main screen");
        layout.addView(text);
        FrameLayout banner = new FrameLayout(this);
        banner.setId(R.id.example_banner);
        layout.addView(banner);
        setContentView(layout);
    }
}
