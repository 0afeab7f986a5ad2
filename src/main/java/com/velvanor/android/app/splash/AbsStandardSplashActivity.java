/*
 * Drives a splash screen from visibility to the next activity. Each onStart either skips ahead, on
 * a home icon return, or asks a home icon gate; the listener's onReady and onSkip then call
 * startIfNotStarted. The first such call starts the timer and runs the boot check, then waits for
 * the uuid, builds an ad or no-ad presenter and attaches it to the navigator. The presenter's
 * completion calls finishSplash, which launches createNextIntent and records the launch. The
 * listener, launch recorder and gate are instance state that these steps share.
 */
package com.velvanor.android.app.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AdConfigBuilder;
import unnamed.AdSettings;
import unnamed.FullscreenAdSource;
import unnamed.AdSpaceNames;
import unnamed.BootRequest;
import unnamed.CallbackGate;
import unnamed.Completion;
import unnamed.NoAdPresenter;
import unnamed.FlurryFullscreenAdSource;
import unnamed.FullscreenAd;
import unnamed.LaunchRecorder;
import unnamed.MoPubAdSource;
import unnamed.NullAdSource;
import unnamed.PrefsLaunchRecorder;
import unnamed.BooleanResultCallback;
import unnamed.SimpleAdPresenter;
import unnamed.SplashActivityScheduler;
import unnamed.SplashAdPresenter;
import unnamed.SplashFlowListener;
import unnamed.StringResources;
import unnamed.UuidCallback;

/**
 * スプラッシュ広告を表示してから次の画面へ遷移するアクティビティの基底クラス。
 */
public abstract class AbsStandardSplashActivity extends BaseSplashActivity {

	/**
	 * Created on first use by getLaunchRecorder, so subclasses can swap the store by overriding
	 * createLaunchRecorder.
	 */
	private LaunchRecorder launchRecorder;

	/**
	 * Stays null until a non-return launch requests the gate. Once it is set, later onStart calls
	 * never send a second request.
	 */
	private CallbackGate homeIconGate;
	protected SplashFlowListener defaultListener = new SplashFlowListener() {

		@Override
		public void onLeave() {
			AbsStandardSplashActivity.this.finish();
		}

		@Override
		public void onReady() {
			startIfNotStarted();
		}

		@Override
		public void onSkip() {
			startIfNotStarted();
		}
	};

	/**
	 * setListener replaces null with defaultListener, so the calls on this field never hit null.
	 */
	SplashFlowListener listener = defaultListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showSplashLayout();
	}

	protected String getHomeIconAppId() {
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		notifyVisible();
	}

	protected SplashFlowListener getListener() {
		return listener;
	}

	protected void setListener(SplashFlowListener listener) {
		this.listener = listener == null ? defaultListener : listener;
	}

	/**
	 * Only an intent whose data URI has the host "homeiconret" counts as a return. For example, a
	 * URI with host "homeiconret" gives true, while a null intent or missing data gives false.
	 */
	protected boolean isHomeIconReturn(Intent i) {
		boolean homeIconReturn = false;
		final Uri data = (i == null) ? null : i.getData();
		if (data != null) {
			homeIconReturn = "homeiconret".equals(data.getHost());
		}
		return homeIconReturn;
	}

	protected void notifyVisible() {
		launchHomeIconOrProceed();
	}

	protected void launchHomeIconOrProceed() {
		final boolean homeIconReturn = isHomeIconReturn(getIntent());
		// The first call creates the gate unless this is a home icon return. A later call only
		// cancels a pending load, and only on a home icon return.
		if (homeIconGate == null) {
			if (homeIconReturn) {
				listener.onSkip();
			} else {
				homeIconGate = createHomeIconGate(getHomeIconAppId());
				// A true result from request calls onLeave, which finishes the activity with the
				// default listener. The later callback result picks onReady or onSkip, and both
				// default to startIfNotStarted.
				if (homeIconGate.request(new BooleanResultCallback() {

					@Override
					public void onResult(boolean ready) {
						if (ready) {
							listener.onReady();
						} else {
							listener.onSkip();
						}
					}
				})) {
					listener.onLeave();
				}
			}
		} else {
			if (homeIconReturn) {
				homeIconGate.cancel();
			}
		}
	}

	/**
	 * The timer is the run-once guard, because initTimer sets it. A second onReady or onSkip then
	 * sees a non-null timer and does nothing, rather than making startTimer throw.
	 */
	protected void startIfNotStarted() {
		final SplashActivityScheduler timer = getTimer();
		if (timer == null) {
			initTimer();
			runAdFlow();
		}
	}

	protected void runAdFlow() {
		runBootCheck();
	}

	protected BootRequest getBootRequest() {
		return null;
	}

	/**
	 * The boot request is null by default and is passed on unchanged. proceedToNext runs only from
	 * the runnable, and the boolean result of runAfterBootCheck is ignored here.
	 */
	protected void runBootCheck() {
		final BootRequest request = getBootRequest();

		runAfterBootCheck(request, new Runnable() {

			@Override
			public void run() {
				proceedToNext();
			}
		});
	}

	protected void proceedToNext() {
		runDirect(new Runnable() {

			@Override
			public void run() {
				loadSplashAdInternal();
			}
		});
	}

	protected boolean shouldShowAds() {
		return true;
	}

	protected boolean canShowAds() {
		// No ads are shown on a first launch.
		return !isFirstLaunch() && shouldShowAds();
	}

	/**
	 * The ad path needs both canShowAds and a non-null ad from the source. Every other case gets a
	 * NoAdPresenter, and both presenters receive the same Completion that calls finishSplash.
	 */
	protected SplashAdPresenter createAdPresenter() {
		final Completion onDone = new Completion() {

			@Override
			public void onComplete() {
				finishSplash();
			}
		};

		final SplashAdPresenter presenter;
		if (canShowAds()) {
			final FullscreenAd ad = createAdSource().createAd();

			presenter = (ad == null) ? new NoAdPresenter(onDone)
					: new SimpleAdPresenter(this, ad, onDone);
		} else {
			presenter = new NoAdPresenter(onDone);
		}

		return presenter;
	}

	/**
	 * A non-empty mopub_splash string wins. Otherwise the back space name is used, and an empty
	 * name gives a NullAdSource. With no mopub_splash and a name "x", a FlurryFullscreenAdSource
	 * for "x" is returned.
	 */
	protected FullscreenAdSource createAdSource() {
		final String mopubUnitId = StringResources.getStringOrDefault(this,
				"mopub_splash", null);
		final FullscreenAdSource source;
		if (!TextUtils.isEmpty(mopubUnitId)) {
			source = new MoPubAdSource(mopubUnitId);
		} else {
			final String adSpaceName = AdSpaceNames.backSpaceName(this);
			source = TextUtils.isEmpty(adSpaceName) ? new NullAdSource()
					: new FlurryFullscreenAdSource(adSpaceName);
		}
		return source;
	}

	protected void runDirect(Runnable runnable) {
		runnable.run();
	}

	protected void runAfterUuid(final Runnable runnable) {
		// The runnable waits for the uuid callback, and onAdConfigured sees settings that carry the
		// uuid.
		AdSettings.getInstance().requestUuid(this, new UuidCallback() {

			@Override
			public void onUuid(String uuid) {
				onAdConfigured(getAdSettings().setSubtitle(uuid));
				runnable.run();
			}
		});
	}

	protected void onAdConfigured(AdConfigBuilder adConfig) {
	}

	protected void loadSplashAdInternal() {
		runAfterUuid(new Runnable() {

			@Override
			public void run() {

				// Runs inside the uuid callback, after onAdConfigured. The navigator is the one
				// created in BaseSplashActivity.onCreate.
				final SplashAdPresenter presenter = createAdPresenter();
				getNavigator().attachScheduler(presenter);
			}
		});
	}

	protected LaunchRecorder getLaunchRecorder() {
		if (launchRecorder == null) {
			launchRecorder = createLaunchRecorder();
		}
		return launchRecorder;
	}

	protected LaunchRecorder createLaunchRecorder() {
		return new PrefsLaunchRecorder(this);
	}

	protected boolean isFirstLaunch() {
		return getLaunchRecorder().isFirstLaunch();
	}

	protected void finishSplash() {
		// Launching first finishes this activity. The launch is only recorded after that, so
		// isFirstLaunch stays true until then.
		launchIntent(createNextIntent());
		getLaunchRecorder().markLaunched();
		onSplashFinished();
	}

	protected void onSplashFinished() {

	}

	protected abstract Intent createNextIntent();
}
