/*
 * Shows a splash screen and launches the main activity only when splashComplete is set and
 * pendingTasks, which starts with TASK_BACKFLIP, is empty. splashComplete is set by the
 * minimum-duration timer, a dismissed ad, or a failed ready check, and the launched flag keeps
 * launch to one time. The backflip ad path uses a supplied AdController or loads an
 * SGInterstitialAd. Failure, timeout without a ready ad, dismissal, or config that disables the ad
 * each remove TASK_BACKFLIP. A shown ad keeps the task pending until it closes. All timers post to
 * one lazily made Handler bound to the thread that first calls getHandler, which is onCreate's
 * thread.
 */
package com.velvanor.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.AbstractAdListener;
import unnamed.AccessLogClient;
import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdError;
import unnamed.AdNetworkClientFactory;
import unnamed.AdPreparationCallback;
import unnamed.AdControllerListener;
import unnamed.AdRequestParams;
import unnamed.AdSettings;
import unnamed.AdShownListener;
import unnamed.InterstitialAdType;
import unnamed.DisplayOptionsRegistry;
import unnamed.ImageProvider;
import unnamed.InitializationListener;
import unnamed.SGInterstitialAd;
import unnamed.InterstitialAdSource;
import unnamed.LogRequester;
import unnamed.RequestTask;
import unnamed.TaskListener;
import unnamed.TaskResult;

public class AbstractSplashActivity
    extends Activity
{
    /**
     * Key in pendingTasks that holds launch while the backflip ad is loading or on screen.
     */
    public static final String TASK_BACKFLIP = "task.backflip";
    private static final AdShownListener noOpListener;
    /**
     * Static, so one listener set through setListener is shared by every instance;
     * getActiveListener falls back to noOpListener when it is null.
     */
    private static AdShownListener listener;
    protected static String logTag;
    SGInterstitialAd interstitialAd;
    /**
     * Shared by both ad paths and by both timeout runnables: once true, a timeout no longer
     * cancels or removes the task.
     */
    boolean adReady;
    private AdController backflipAd;
    private Handler handler;
    /**
     * Set by the ad-check timer and, with dataLoaded, gates checkReadyToLaunch.
     */
    private boolean timerElapsed;
    private boolean dataLoaded;
    private boolean splashComplete;
    private boolean launched;
    private View splashView;
    private AdControllerListener backflipListener;
    private Set<String> pendingTasks;
    private AdConfig settings;

    public AbstractSplashActivity()
    {
        adReady = false;
        timerElapsed = false;
        dataLoaded = false;
        splashComplete = false;
        launched = false;
        // Bridges AdController events into the same flow as the interstitial listener: ready leads
        // to requestSplashAd, failure clears the task, close acts like dismissal.
        backflipListener = new AdControllerListener()
        {

            @Override
            public void onReady()
            {
                adReady = true;
                requestSplashAd();
            }

            @Override
            public void onFailed()
            {
                removePendingTask(TASK_BACKFLIP);
            }

            @Override
            public void onClosed()
            {
                onAdDismissed();
            }
        };
        pendingTasks = new HashSet<String>();
    }

    /**
     * Created lazily so subclasses see a config even when called before onCreate.
     */
    protected final AdConfig getSettings()
    {
        if(settings == null)
            settings = new AdConfig();
        return settings;
    }

    protected AdConfig getLaunchSettings()
    {
        return getSettings();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        splashView = createSplashLayout();
        setContentView(splashView);
        // splashView must already be set, because startSplashSequence applies the background to
        // it.
        startSplashFlow();
    }

    protected void startSplashFlow()
    {
        startSplashSequence();
    }

    protected long getMinimumSplashDuration()
    {
        // With defaults, markSplashDone fires at 2 s, but if an ad is still loading, launch waits
        // for TASK_BACKFLIP, up to the 5 s timeout when nothing arrives.
        return 2000L;
    }

    protected long getAdCheckDelay()
    {
        return 1000L;
    }

    protected final void startSplashSequence()
    {
        applyAdCloseImage();
        applySplashBackground();
        runDelayed(getMinimumSplashDuration(), new Runnable() {

            @Override
            public void run()
            {
                markSplashDone();
            }
        }
);
        // Added before the SDK starts, so a callback that removes the task can never find the set
        // empty too early.
        addPendingTask(TASK_BACKFLIP);
        // Without backflipEnabled, timerElapsed is never set; onAdSettingsInitialized then removes
        // the task instead.
        if(getLaunchSettings().backflipEnabled)
            runDelayed(getAdCheckDelay(), new Runnable() {

                @Override
                public void run()
                {
                    onTimerElapsed();
                }
            }
);
        if(getLaunchSettings().accessLogEnabled)
            sendAccessLog();
        initAdvertisingSdk();
    }

    protected View createSplashLayout()
    {
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        // Fills the window both ways; the 0 weight has no effect on the root view.
        linearlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.0F));
        return linearlayout;
    }

    protected Handler getHandler()
    {
        // new Handler() binds to the calling thread's looper, which is why it must first be
        // reached from onCreate.
        if(handler == null)
            handler = new Handler();
        return handler;
    }

    protected void runDelayed(long delayMillis, Runnable runnable)
    {
        getHandler().postDelayed(runnable, delayMillis);
    }

    protected final void applySplashBackground()
    {
        Drawable drawable = loadBackgroundDrawable();
        if(drawable != null)
            splashView.setBackgroundDrawable(drawable);
    }

    protected int getBackgroundResId()
    {
        // 0 means no background.
        return getLaunchSettings().backgroundResId;
    }

    protected Drawable loadBackgroundDrawable()
    {
        int resId = getBackgroundResId();
        Drawable drawable;
        // A resource id of 0 means no background, so the view keeps its default.
        if(resId == 0)
            drawable = null;
        else
            drawable = getResources().getDrawable(resId);
        return drawable;
    }

    protected void initAdvertisingSdk()
    {
        AdSettings.getInstance().initialize(this, new InitializationListener() {

            @Override
            public void onInitialized(String clientId)
            {
                onAdSettingsInitialized(clientId);
            }
        }
);
    }

    protected void onAdSettingsInitialized(String clientId)
    {
        // onSplashPrepare runs if either ad kind is on. The interstitial branch only sets the
        // default request params for later use.
        if(getLaunchSettings().backflipEnabled || getLaunchSettings().interstitialEnabled)
        {
            onSplashPrepare();
            if(getLaunchSettings().interstitialEnabled)
                requestInterstitial();
        }
        // Short-circuit: with backflip off the task is removed at once; with it on, it is removed
        // only if no ad could be started.
        if(!getLaunchSettings().backflipEnabled || !showBackflipIfPossible())
            removePendingTask(TASK_BACKFLIP);
    }

    protected int getAdCloseResId()
    {
        return getLaunchSettings().adCloseResId;
    }

    protected void applyAdCloseImage()
    {
        final int closeResId = getAdCloseResId();
        final Context applicationContext = getApplicationContext();
        // Registered statically for SGInterstitialAd, so it applies to every such ad until it is
        // replaced. The drawable is resolved on each getImage call, and an id of 0 gives null.
        SGInterstitialAd.setImageProvider(new ImageProvider() {

            @Override
            public Drawable getImage()
            {
                return closeResId == 0 ? null : applicationContext.getResources().getDrawable(closeResId);
            }
        }
);
    }

    protected void onSplashPrepare()
    {
    }

    protected AdRequestParams createAdRequest()
    {
        AdRequestParams params = new AdRequestParams();
        // Base params that both the backflip and the interstitial requests copy before setting
        // their own ad unit id.
        params.clientId = AdSettings.getInstance().getClientId();
        params.platform = "android";
        return params;
    }

    protected final void onTimerElapsed()
    {
        timerElapsed = true;
        checkReadyToLaunch();
    }

	private void requestSplashAd()
    {
        prepareSplashAd(new AdPreparationCallback() {

            @Override
            public void onPrepared()
            {
                onDataLoaded();
            }

            @Override
            public void onFailed()
            {
                onAdDismissed();
            }
        }
);
    }

	protected void prepareSplashAd(AdPreparationCallback callback)
    {
        // Reports ready at once by default. An override can defer, or call onFailed, which is
        // treated like a dismissed ad.
        callback.onPrepared();
    }

    protected final void onDataLoaded()
    {
        dataLoaded = true;
        checkReadyToLaunch();
    }

    private void checkReadyToLaunch()
    {
        // Both flags are needed, in either order. For example, an ad ready at 400 ms sets
        // dataLoaded and waits, and at 1000 ms the timer sets timerElapsed and the check passes.
        if(timerElapsed && dataLoaded)
        {
            if(tryShowLoadedAd())
            {
                // Cleared so a later call does not report the same ad as shown twice.
                // TASK_BACKFLIP stays pending until the ad is dismissed.
                dataLoaded = false;
                getActiveListener().onAdShown();
            } else
            {
                // No ad is loaded, so the splash is finished and the task is dropped, which allows
                // launch.
                markSplashDone();
                removePendingTask(TASK_BACKFLIP);
                return;
            }
            return;
        }
    }

    protected AdRequestParams createBackflipRequest()
    {
        // Built from createAdRequest so the client id and platform carry over, with only the ad
        // unit id changed.
        AdRequestParams params = new AdRequestParams(createAdRequest());
        params.adUnitId = getLaunchSettings().backflipAdUnitId;
        return params;
    }

    protected void runBackflipAdvertisement()
    {
        runBackflipRequest(createBackflipRequest());
    }

    protected InterstitialAdSource createBackflipAdSource(AdRequestParams params)
    {
        AdNetworkClientFactory clientFactory = new AdNetworkClientFactory(this);
        return InterstitialAdSource.create(InterstitialAdType.Backflip, clientFactory, params);
    }

    protected void runBackflipRequest(AdRequestParams params)
    {
        InterstitialAdSource source = createBackflipAdSource(params);
        showAdvertisement(source);
    }

    protected long getAdTimeout()
    {
        return 5000L;
    }

    protected void showAdvertisement(InterstitialAdSource source)
    {
        // A null source means no ad can be requested, so the task is cleared and launch is not
        // held.
        if(source == null)
        {
            Log.w(logTag, "cannot request an advertisement");
            removePendingTask(TASK_BACKFLIP);
            return;
        }
        final SGInterstitialAd interstitial = new SGInterstitialAd(this);
        interstitial.setAdListener(new AbstractAdListener() {

            @Override
            public void onDismissScreen(SGInterstitialAd ad)
            {
                interstitialAd = null;
                onAdDismissed();
            }

            @Override
            public void onFailedToReceiveAd(SGInterstitialAd ad, AdError error)
            {
                removePendingTask(TASK_BACKFLIP);
            }

            @Override
            public void onReceiveAd(SGInterstitialAd ad)
            {
                interstitialAd = ad;
                adReady = true;
                onInterstitialReady(ad);
            }
        }
);
        // After getAdTimeout with no onReceiveAd, the load is cancelled and the task removed. For
        // example, with the 5000 ms default and no ad, launch goes ahead at 5 s.
        runDelayed(getAdTimeout(), new Runnable() {

            @Override
            public void run()
            {
                if(!adReady)
                {
                    interstitial.cancelLoad();
                    removePendingTask(TASK_BACKFLIP);
                }
            }
        }
);
        // Stored before loadAd so releaseAds can cancel a load still in progress.
        interstitialAd = interstitial;
        interstitial.loadAd(source);
    }

    final void onAdDismissed()
    {
        // Removing the background before launch means the splash image does not show again once
        // the ad closes.
        splashView.setBackgroundDrawable(null);
        markSplashDone();
        removePendingTask(TASK_BACKFLIP);
    }

    @Deprecated
    protected void onInterstitialReady(SGInterstitialAd ad)
    {
        // Starts the data-ready step of the launch check. An override that skips super means
        // dataLoaded is never set through this path.
        requestSplashAd();
    }

    protected void releaseAds()
    {
        AdController controller = getBackflipAd();
        // A controller is released. Otherwise any interstitial load is cancelled and the reference
        // cleared, so no callback holds it after launch.
        if(controller != null)
        {
            controller.release();
        } else
        {
            if(interstitialAd != null)
                interstitialAd.cancelLoad();
            interstitialAd = null;
            return;
        }
    }

    protected AdRequestParams createInterstitialRequest()
    {
        AdRequestParams params = new AdRequestParams(createAdRequest());
        params.adUnitId = getLaunchSettings().interstitialAdUnitId;
        return params;
    }

    protected void requestInterstitial()
    {
        setDefaultAdRequest(createInterstitialRequest());
    }

	protected void setDefaultAdRequest(AdRequestParams params)
    {
        InterstitialAdSource.setDefaultParams(params);
    }

    protected LogRequester createAccessLogRequester()
    {
        return new AccessLogClient(getApplicationContext());
    }

    protected void sendAccessLog()
    {
        // Runs independently of the splash. Neither callback touches pendingTasks, so launch never
        // waits for it.
        createAccessLogRequester().start(new TaskListener() {

            @Override
            public void onFailure(RequestTask task, TaskResult result)
            {
            }

            @Override
            public void onSuccess(RequestTask task, String body)
            {
            }
        }
);
    }

    protected AdController getBackflipAd()
    {
        return backflipAd;
    }

    protected void setBackflipAd(AdController controller)
    {
        backflipAd = controller;
    }

    private boolean showBackflipIfPossible()
    {
        AdController controller;
        controller = getBackflipAd();
        if(controller == null)
        {
            // Starts a network load and reports true, so the task stays until the load's own
            // callbacks or timeout remove it.
            runBackflipAdvertisement();
            return true;
        } else
        {
            return tryShowBackflip(controller);
        }
    }

    private boolean tryShowBackflip(final AdController ad)
    {
        // If showAd refuses, false goes back to onAdSettingsInitialized, which removes the task.
        if(ad.showAd(backflipListener, this))
        {
            // Like the interstitial timeout, this releases the controller if onReady has not fired
            // within getAdTimeout.
            runDelayed(getAdTimeout(), new Runnable() {

                @Override
                public void run()
                {
                    if(!adReady)
                    {
                        ad.release();
                        removePendingTask(TASK_BACKFLIP);
                    }
                }
            }
);
            return true;
        } else
        {
            return false;
        }
    }

    private boolean tryShowLoadedAd()
    {
    	AdController controller;
    	boolean loaded;
    	controller = getBackflipAd();
    	// A controller answers for itself. An interstitial counts as loaded once it exists, after
    	// Backflip display options are applied to it.
    	if(controller != null)
    		loaded = controller.isLoaded();
    	else
    	if(interstitialAd == null)
    		loaded = false;
    	else
    	{
    		DisplayOptionsRegistry.applyOptions(InterstitialAdType.Backflip, interstitialAd);
    		loaded = true;
    	}
        return loaded;
    }

    protected final void addPendingTask(String task)
    {
        pendingTasks.add(task);
    }

    protected final void removePendingTask(String task)
    {
        pendingTasks.remove(task);
        tryLaunchMain();
    }

    protected final Set<String> getPendingTasks()
    {
        // Read-only view; tasks change only through addPendingTask and removePendingTask, since
        // only the latter rechecks launch.
        return Collections.unmodifiableSet(pendingTasks);
    }

    protected final void markSplashDone()
    {
        splashComplete = true;
        tryLaunchMain();
    }

    private void tryLaunchMain()
    {
        // The launched check stops a second launch when several callbacks finish after the first
        // launch.
        if(pendingTasks.size() == 0 && splashComplete && !launched)
            launchMainActivity();
    }

    protected Intent createLaunchIntent()
    {
        Intent intent;
        intent = new Intent();
        intent.setClassName(this, getLaunchSettings().launchClassName);
        return intent;
    }

	protected void onLaunching()
    {
    }

    protected void launchMainActivity()
    {
        releaseAds();
        Intent intent = createLaunchIntent();
        startActivity(intent);
        // Set before finish so callbacks that are still queued find the activity already launched.
        launched = true;
        finish();
        // Passing 0 twice turns off the transition animation between the splash and the main
        // activity.
        overridePendingTransition(0, 0);
        onLaunching();
    }

	protected AdShownListener getActiveListener()
    {
        AdShownListener active;
        // Null means no listener was set, so the no-op one is used and callers never check for
        // null.
        if(listener == null)
            active = noOpListener;
        else
            active = listener;
        return active;
    }

    public static void setListener(AdShownListener newListener)
    {
        listener = newListener;
    }

    static 
    {
        logTag = "SplashActivity";
        noOpListener = new AdShownListener() {

            @Override
            public void onAdShown()
            {
            }
        }
;
    }
}
