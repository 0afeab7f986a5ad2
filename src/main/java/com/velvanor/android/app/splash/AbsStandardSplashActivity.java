package com.velvanor.android.app.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AdConfigBuilder;
import unnamed.AdSettings;
import unnamed.AdSource2;
import unnamed.AdSpaceNames;
import unnamed.BootRequest;
import unnamed.CallbackGate;
import unnamed.Completion;
import unnamed.DirectStartScheduler;
import unnamed.FlurryAdSource2;
import unnamed.FullscreenAd;
import unnamed.LaunchRecorder;
import unnamed.MoPubAdSourceFactory;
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

	private LaunchRecorder adState;

	private CallbackGate adLoader;
	protected SplashFlowListener defaultListener = new SplashFlowListener() {

		// Ready and skip both lead to startIfNotStarted, and leave finishes the splash.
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

	SplashFlowListener listener = defaultListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showSplashLayout();
	}

	protected String getSplashAdUnit() {
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart. The timer check in startIfNotStarted keeps the ad flow to one run
		// per activity instance.
		notifyVisible();
	}

	protected SplashFlowListener getListener() {
		return listener;
	}

	protected void setListener(SplashFlowListener listener) {
		// Null restores the default, so the listener is never null.
		this.listener = listener == null ? defaultListener : listener;
	}

	protected boolean isHomeIconReturn(Intent i) {
		boolean fromBackflip = false;
		// A null intent or missing data counts as a normal launch, not a home icon return.
		final Uri data = (i == null) ? null : i.getData();
		if (data != null) {
			fromBackflip = "homeiconret".equals(data.getHost());
		}
		return fromBackflip;
	}

	protected void notifyVisible() {
		loadAdOrProceed();
	}

	protected void loadAdOrProceed() {
		final boolean fromBackflip = isHomeIconReturn(getIntent());
		// The first call creates the loader unless this is a home icon return. A later call only
		// cancels a pending load, and only on a home icon return.
		if (adLoader == null) {
			if (fromBackflip) {
				listener.onSkip();
			} else {
				adLoader = createSplashAdLoader(getSplashAdUnit());
				// A true result from request means the splash leaves immediately.
				if (adLoader.request(new BooleanResultCallback() {

					@Override
					public void onResult(boolean showHomeIcon) {
						if (showHomeIcon) {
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
			if (fromBackflip) {
				adLoader.cancel();
			}
		}
	}

	protected void startIfNotStarted() {
		final SplashActivityScheduler timer = getTimer();
		// initTimer throws if a timer already exists, so this check must come first.
		if (timer == null) {
			initTimer();
			runAdFlow();
		}
	}

	protected void runAdFlow() {
		loadSplashAd();
	}

	protected BootRequest getAdSource() {
		return null;
	}

	protected void loadSplashAd() {
		final BootRequest onStartLoad = getAdSource();

		loadWithCallback(onStartLoad, new Runnable() {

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
		// hasConsent is true on first launch, so no ads are shown then.
		return !hasConsent() && shouldShowAds();
	}

	protected SplashAdPresenter createSplashLoader() {
		final Completion fileListener = new Completion() {

			@Override
			public void onComplete() {
				finishSplash();
			}
		};

		final SplashAdPresenter dest;
		if (canShowAds()) {
			final FullscreenAd ad = createSourceResolver().createAd();

			// A null ad falls back to starting directly. Both paths call finishSplash on
			// completion.
			dest = (ad == null) ? new DirectStartScheduler(fileListener)
					: new SimpleAdPresenter(this, ad, fileListener);
		} else {
			dest = new DirectStartScheduler(fileListener);
		}

		return dest;
	}

	protected AdSource2 createSourceResolver() {
		final String mopubAd = StringResources.getStringOrDefault(this,
				"mopub_splash", null);
		final AdSource2 mediation;
		// A MoPub unit takes priority. Otherwise a Flurry ad space is used, and NullAdSource when
		// neither is set.
		if (!TextUtils.isEmpty(mopubAd)) {
			mediation = new MoPubAdSourceFactory(mopubAd);
		} else {
			final String adSpaceName = AdSpaceNames.backSpaceName(this);
			mediation = TextUtils.isEmpty(adSpaceName) ? new NullAdSource()
					: new FlurryAdSource2(adSpaceName);
		}
		return mediation;
	}

	protected void runDirect(Runnable runnable) {
		runnable.run();
	}

	protected void runAfterConsent(final Runnable runnable) {
		// The runnable waits for the uuid callback, and onAdLoaded sees settings that carry the
		// uuid.
		AdSettings.getInstance().requestUuid(this, new UuidCallback() {

			@Override
			public void onUuid(String uuid) {
				onAdLoaded(getAdSettings().setSubtitle(uuid));
				runnable.run();
			}
		});
	}

	protected void onAdLoaded(AdConfigBuilder adConfig) {
	}

	protected void loadSplashAdInternal() {
		runAfterConsent(new Runnable() {

			@Override
			public void run() {

				final SplashAdPresenter creator = createSplashLoader();
				getController().attachScheduler(creator);
			}
		});
	}

	protected LaunchRecorder getPolicy() {
		if (adState == null) {
			adState = createPolicy();
		}
		return adState;
	}

	protected LaunchRecorder createPolicy() {
		return new PrefsLaunchRecorder(this);
	}

	protected boolean hasConsent() {
		return getPolicy().isFirstLaunch();
	}

	protected void finishSplash() {
		// Launching first finishes this activity. The launch is only recorded after that, so
		// hasConsent stays true until then.
		launchIntent(createNextIntent());
		getPolicy().markLaunched();
		onSplashFinished();
	}

	protected void onSplashFinished() {

	}

	protected abstract Intent createNextIntent();
}
