package com.velvanor.android.app;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velvanor.android.homeiconad.sgapi.SGHomeIconAdView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import unnamed.AdDisplayOptions;
import unnamed.AdManager;
import unnamed.InterstitialAdType;
import unnamed.ActivityLifecycleList;
import unnamed.BannerAdParams;
import unnamed.BannerAdFactory;
import unnamed.BeadSupport;
import unnamed.ComponentOverrides;
import unnamed.SiteConfig;
import unnamed.AdSwitch;
import unnamed.DisplayOptionsRegistry;
import unnamed.LifecycleDispatcher;
import unnamed.NoOpCallbacks;
import unnamed.AdNetworkClientFactory;
import unnamed.StringResources;
import unnamed.UrlBuilder;
import unnamed.ViewGroupCallbacks;

/**
 * アプリの Application クラスのベースクラス。
 * 
 */
public abstract class AbstractSGApplication extends Application implements
		AdSwitch {
	private UrlBuilder links;
	private AdManager adManager = new AdManager();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		// Runs before the lifecycle dispatcher is set up, so ComponentOverrides is initialised and
		// configureAds has run before any listener is created.
		super.onCreate();
		initAds();
		migrateBackflipSettings();
		setUpLifecycleDispatcher();
		disableHomeIconAd();
		hasPushSenderId();
	}

	/**
	 * 広告関連の初期化のエントリポイント。
	 */
	protected final void initAds() {
		initPatterns();
		configureAds(ComponentOverrides.getInstance());
	}

	/**
	 * Passes no managed-class patterns by default. Subclasses override this to call initSdk with their
	 * own patterns.
	 */
	protected void initPatterns() {
		initSdk(new Pattern[0]);
	}

	protected final void initSdk(Pattern[] patterns) {
		// A missing package is only logged, and startup carries on.
		try {
			ComponentOverrides.getInstance().init(getApplicationContext(),
					patterns);
		} catch (PackageManager.NameNotFoundException e) {
			// 例外はログに残すだけで続行する
			Log.w(getClass().getSimpleName(), e);
		}
	}

	/**
	 * Hook with an empty default. It runs after initSdk, so the overrides instance is ready.
	 */
	protected void configureAds(ComponentOverrides overrides) {
	}

	@Override
	public boolean isAdEnabled() {
		return true;
	}

	/** Backflip の表示設定を Middleflip のものに置き換え、exitAnimation だけを引き継ぐ。 */
	@SuppressWarnings("deprecation")
	private void migrateBackflipSettings() {
		AdNetworkClientFactory.initialize(1);

		final DisplayOptionsRegistry registry = DisplayOptionsRegistry.getInstance();

		final AdDisplayOptions backflipOptions = registry.getOptions(InterstitialAdType.Backflip);
		// Starts from the Middleflip options. Only the original Backflip exitAnimation carries
		// over; every other Backflip setting is replaced.
		AdDisplayOptions options= new AdDisplayOptions(registry.getOptions(InterstitialAdType.Middleflip));
                options.exitAnimation = backflipOptions.exitAnimation;

                registry.setOptions(InterstitialAdType.Backflip, options);
	}

	protected LifecycleDispatcher setUpLifecycleDispatcher() {
		unnamed.ActivityLifecycleCallbacks banner = createBannerCallbacks();
		// Null banner callbacks fall back to NoOpCallbacks, so the delegate is never null.
		if (banner == null) {
			banner = new NoOpCallbacks();
		}
		unnamed.ActivityLifecycleCallbacks delegate = null;
		final Collection<unnamed.ActivityLifecycleCallbacks> extras = getExtraCallbacks();
		// With no extra callbacks, the banner callbacks alone become the delegate.
		if (extras == null) {
			delegate = banner;
		} else {
			final ActivityLifecycleList list;
			// When the banner callbacks are already a list, the extra callbacks are added into that
			// same object rather than into a new wrapper.
			if (!(banner instanceof ActivityLifecycleList)) {
				list = new ActivityLifecycleList(new unnamed.ActivityLifecycleCallbacks[] { banner });
				delegate = list;
			} else {
				list = (ActivityLifecycleList) banner;
				delegate = banner;
			}
			list.addAllListeners(extras);
		}
		final LifecycleDispatcher dispatcher = LifecycleDispatcher.getInstance();
		dispatcher.setDelegate(delegate);

		// The check runs on the banner callbacks themselves, not on the wrapping list.
		if (banner instanceof ViewGroupCallbacks) {
			dispatcher.setViewGroupCallbacks((ViewGroupCallbacks) banner);
		}

		return dispatcher;
	}

	protected unnamed.ActivityLifecycleCallbacks createBannerCallbacks() {
		// Gives null when isAdEnabled is false, and setUpLifecycleDispatcher then uses NoOpCallbacks.
		return isAdEnabled() ? BannerAdFactory.createBannerAd(
				getApplicationContext(), createBannerAdConfig()) : null;
	}

	/**
	 * 広告が有効か否かを返す。
	 * 
	 * @return 広告が有効なら true。
	 */
	protected boolean isAdsActive() {
		return isAdEnabled() && BeadSupport.isSdkPresent();
	}

	/**
	 * 追加で登録するリスナーを返す。
	 * 
	 * デフォルトでは <code>
	 * <ul><li>{@link unnamed.BeadSupport#getExitCache()}</li>
	 * <li>{@link unnamed.BeadSupport#getOptionalCache()}</li>
	 * </ul>
	 * </code> を返す。
	 * 
	 * {@link #isAdsActive()} が false の場合は BeadSupport を無効にして null を返す。
	 * 
	 * @return リスナーのコレクション
	 */
	protected Collection<unnamed.ActivityLifecycleCallbacks> getExtraCallbacks() {
		Collection<unnamed.ActivityLifecycleCallbacks> callbacks = null;
		// Returns null rather than an empty collection when ads are off. Disabling BeadSupport is
		// a side effect of this call.
		if (!isAdsActive()) {
			BeadSupport.setEnabled(false);
		} else {
			callbacks = new ArrayList<unnamed.ActivityLifecycleCallbacks>();
			callbacks.add(BeadSupport.getExitCache());
			callbacks.add(BeadSupport.getOptionalCache());
		}
		return callbacks;
	}

	protected void disableHomeIconAd() {
		// Only ever switches the home icon ad off; nothing here turns it back on.
		if (!isAdEnabled()) {
			SGHomeIconAdView.setAdvertisementEnabled(false);
		}
	}

	public void attachContext(Context context) {
		adManager.loadLinkAd(context);
	}

	public void detachContext(Context context) {
		adManager.showDialogAd(context);
	}

	protected AdManager getAdManager() {
		return adManager;
	}

	protected abstract BannerAdParams createBannerAdConfig();

	/**
	 * Returns the url builder used internally.
	 * 
	 * @return url builder
	 */
	protected UrlBuilder getLinks() {
		// Built on first use from createLinkConfig, and reused after that.
		return (links == null) ? (links = new UrlBuilder(
				getApplicationContext(), createLinkConfig())) : links;
	}

	protected String getDomain() {
		return getLinks().getDomain();
	}

	protected String getAppCode() {
		return getLinks().getAppCode();
	}

	protected String getLocale() {
		return getLinks().getLocale();
	}

	public Uri getSiteUri() {
		return getLinks().getBaseUri();
	}

	public Uri getHelpUri() {
		return getLinks().getHelpUri();
	}

	public Uri getAboutUri() {
		return getLinks().getAboutUri();
	}

	public Uri getMoreAppsUri() {
		return getLinks().getMoreLinkUri();
	}

	protected abstract SiteConfig createLinkConfig();

	private String getConfigString(String key, String def) {
		return StringResources.getStringOrDefault(this, key, def);
	}

	/**
	 * Twitter 投稿を作成する。
	 * 
	 * twitter のメッセージ、URL, ハッシュタグは以下のキーに対応する。
	 * 
	 * <ul>
	 * <li>viral_twitter_text</li>
	 * <li>viral_twitter_url</li>
	 * <li>viral_twitter_hashtags</li>
	 * </ul>
	 * 
	 * @return intent URI
	 */
	public Uri buildTwitterShareUri() {
		// A missing key gives an empty string, and the parameter is still appended with an empty
		// value. Uri.Builder encodes each value, so spaces and '#' are safe.
		final String text = getConfigString("viral_twitter_text", "");
		final String url = getConfigString("viral_twitter_url", "");
		final String hashtags = getConfigString("viral_twitter_hashtags", "");

		return Uri.parse("https://twitter.com/intent/tweet").buildUpon()
				.appendQueryParameter("text", text)
				.appendQueryParameter("url", url)
				.appendQueryParameter("hashtags", hashtags).build();
	}

	protected boolean hasPushSenderId() {
		final String pushSenderId = getConfigString("push__sender_id", null);
		// A missing key (null) and an empty string both give false.
		return !TextUtils.isEmpty(pushSenderId);
	}

	/**
	 * Launches the given URL, using a view action.
	 * 
	 * @param context
	 * @param url
	 *            the URL
	 * @return true if the URL was successfully launched, false otherwise.
	 */
	public boolean openUrl(Context context, String url) {
		return openUri(context, Uri.parse(url));
	}

	/**
	 * Launches the given URL, using a view action.
	 * 
	 * @param context
	 * @param uri
	 *            the Uri
	 * @return true if the URL was successfully launched, false otherwise.
	 */
	public boolean openUri(Context context, Uri uri) {
		final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		boolean started = false;
		// Only ActivityNotFoundException gives false; any other exception from startActivity
		// propagates.
		try {
			context.startActivity(intent);
			started = true;
		} catch (ActivityNotFoundException ignored) {
		}
		return started;
	}
}
