/*
 * Base splash activity that holds a once-only scheduler and a navigator, and offers helpers for
 * the boot check, the home icon gate and ad settings. It moves to the next screen by starting the
 * intent, finishing itself and then suppressing the transition animation.
 */
package com.velvanor.android.app.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AdConfigBuilder;
import unnamed.BootChecker;
import unnamed.BootRequest;
import unnamed.CallbackGate;
import unnamed.HomeIconLauncher;
import unnamed.SplashActivityScheduler;
import unnamed.SplashNavigator;
import unnamed.ViewBackgroundBuilder;

public class BaseSplashActivity extends Activity {

	private SplashActivityScheduler timer;
	private SplashNavigator navigator;

	protected void initTimer() {
		startTimer(new SplashActivityScheduler(1000, 2000, 5000));
	}

	/**
	 * Any second start throws, so initTimer may succeed only once per activity instance.
	 * getTimer's non-null result is what callers use to detect that the timer has started.
	 */
	protected void startTimer(SplashActivityScheduler timer) {
		if (this.timer != null) {
			throw new IllegalStateException("already started");
		}
		this.timer = timer;
		timer.start();
	}

	public SplashActivityScheduler getTimer() {
		return timer;
	}

	protected SplashNavigator getNavigator() {
		return navigator;
	}

	protected void showSplashLayout() {
		setContentView(new ViewBackgroundBuilder(this).build());
	}

	protected CallbackGate createHomeIconGate(String appId) {
		final HomeIconLauncher launcher;
		// A null or empty id lets the launcher take the id from meta-data or the package name.
		if (TextUtils.isEmpty(appId)) {
			launcher = new HomeIconLauncher(this);
		} else {
			launcher = new HomeIconLauncher(this, appId);
		}
		return new CallbackGate(launcher);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The navigator is null until onCreate has run.
		navigator = new SplashNavigator(this);
	}

	protected boolean runAfterBootCheck(BootRequest request, Runnable runnable) {
		return BootChecker.runAfterBootCheck(this, request, runnable);
	}

	/**
	 * Builds a new builder with defaults on every call, so settings changed on one result do not
	 * carry over to the next call.
	 */
	protected AdConfigBuilder getAdSettings() {
		return new AdConfigBuilder(this).applyDefaults();
	}

	public void startActivityClass(Class<? extends Activity> clazz) {
		launchIntent(createIntentFor(clazz));
	}

	protected Intent createIntentFor(Class<? extends Activity> clazz) {
		return new Intent(this, clazz);
	}

	/**
	 * The order matters: overridePendingTransition takes effect only right after startActivity or
	 * finish. Passing zero for both animations turns them off.
	 */
	public void launchIntent(Intent intent) {
		startActivity(intent);
		finish();
		applyNoTransition();
	}

	protected void applyNoTransition() {
		overridePendingTransition(0, 0);
	}
}
