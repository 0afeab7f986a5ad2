/*
 * Shows a terms screen whose login button works only while the terms checkbox is checked; pressing
 * it opens MainActivity and closes this screen. On every resume the screen closes itself in two
 * cases: it was already left through the button, or the "isShowLoginActivity" flag in the
 * "ShowLoginActivity" preferences is true.
 */
package com.zalsato.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalsato.base.BannerAppCompatActivity;

import de.blinkt.openvpn.activities.MainActivity;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public class LoginActivity extends BannerAppCompatActivity
{
    /**
     * Set after the button starts MainActivity, so any later onResume finishes this activity
     * again.
     */
    boolean isFinished = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assigns the base class field that the listeners below use to reach this activity.
        mActivity = this;

        CheckBox cb_terms = (CheckBox) findViewById(ViewIds.cb_terms);
        cb_terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The button's initial enabled state comes from the layout; only toggling the
                // checkbox changes it.
                mActivity.findViewById(ViewIds.btn_login).setEnabled(isChecked);
            }
        });

        findViewById(ViewIds.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                finish();
                isFinished = true;
            }
        });

        final TextView txtLink = (TextView) findViewById(ViewIds.txtLink);
        // Lets links embedded in the text respond to taps.
        txtLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFinished) {
            finish();
        }

        SharedPreferences preferences = getSharedPreferences("ShowLoginActivity", MODE_PRIVATE);
        // A missing flag counts as false, so the screen stays open.
        boolean isShowLoginActivity = preferences.getBoolean("isShowLoginActivity", false);
        if (isShowLoginActivity) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the base class's banner after the base class has run its own
        // teardown.
        if (moPubViewBanner != null) {
            moPubViewBanner = null;
        }
    }

    @Override
    public int getViewId() {
        return LayoutIds.activity_login;
    }
}
