/*
 * Base activity that exposes the application as SGApplication and, on TV devices, requests the
 * options panel window feature.
 */
package com.zalsato.base;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.zalsato.app.SGApplication;

public class BaseAppCompatActivity extends Activity {
    public Activity mActivity;

    protected SGApplication getSGApplication() {
        // The cast throws ClassCastException if the running application is not an SGApplication.
        return (SGApplication) getApplication();
    }

    private boolean isAndroidTV() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and before any content is set,
        // so this check comes first.
        if (isAndroidTV()) {
            requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        }
        super.onCreate(savedInstanceState);
    }
}
