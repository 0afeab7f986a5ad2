/*
 * Shows the splash layout and keeps version and launch bookkeeping in the "APPStatus" preferences
 * during onCreate. On each resume it waits half a second on a background looper thread, then opens
 * the next screen and finishes itself. A true "isShowLoginActivity" flag picks MainActivity, and
 * false or absent picks LoginActivity.
 */
package com.zalsato.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.zalsato.Activitys.LoginActivity;

import de.blinkt.openvpn.activities.MainActivity;

import unnamed.LayoutIds;

public class SplashActivity extends Activity {
	Activity mActivity;

	String TAG = "SplashActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.splash_activity);

		SharedPreferences preferences = getSharedPreferences("APPStatus", MODE_PRIVATE);

		// The defaults "1.0.0" and 1 apply on first launch, so a first install with any other
		// version name or code counts as a version change and turns on the popup flag.
		String OldversionName = preferences.getString("versionName", "1.0.0");
		int OldversionCode = preferences.getInt("versionCode", 1);

		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String versionName = packageInfo.versionName;
		int versionCode = packageInfo.versionCode;

		// A changed app version re-enables the grade popup
		if (!OldversionName.equals(versionName) || (OldversionCode != versionCode)) {
			Log.d(TAG,"isOpenGradePopup");
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isOpenGradePopup", true);
			editor.putString("versionName", versionName);
			editor.putInt("versionCode", versionCode);
			editor.commit();
		}
		// The counter is read and written in one expression, so the first launch stores 1, the
		// second 2, and so on.
		preferences.edit().putInt("appStartTimes", preferences.getInt("appStartTimes", 0) + 1).commit();

		mActivity = this;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume makes its own thread, and the posted Runnable quits it after starting the
		// next activity, so the 500 ms sleep blocks only that thread, never the UI thread.
		final HandlerThread handlerThread = new HandlerThread("handler thread");
		handlerThread.start();
		Handler handler = new Handler(handlerThread.getLooper());

		SharedPreferences sharedPreferences = getSharedPreferences("ShowLoginActivity", MODE_PRIVATE);
		final boolean isShowLoginActivity = sharedPreferences.getBoolean("isShowLoginActivity", false);
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Intent intent;
				if (isShowLoginActivity) {
					intent = new Intent(mActivity, MainActivity.class);
				} else {
					intent = new Intent(mActivity, LoginActivity.class);
				}
				startActivity(intent);
				finish();
				handlerThread.quit();
			}
		});
	}
}
