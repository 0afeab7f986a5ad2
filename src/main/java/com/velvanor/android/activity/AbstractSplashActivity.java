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
import unnamed.AdType2;
import unnamed.DisplayOptionsRegistry;
import unnamed.ImageProvider;
import unnamed.InitializationListener;
import unnamed.SGInterstitialAd;
import unnamed.InterstitialAdSource;
import unnamed.LogRequester;
import unnamed.RequestTask;
import unnamed.TaskListener;
import unnamed.TaskResult;

/**
 * The next activity starts only once the splash is complete, no tasks are pending and it has not
 * already been launched. Timers and ad callbacks can each trigger that check.
 */
public class AbstractSplashActivity
    extends Activity
{
    public static final String TASK_BACKFLIP = "task.backflip";
    private static final AdShownListener noOpListener;
    /**
     * Static, so one listener is shared by every instance.
     */
    private static AdShownListener listener;
    protected static String logTag;
    SGInterstitialAd interstitialAd;
    boolean adReady;
    private AdController backflipAd;
    private Handler handler;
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
        // Any outcome of a shown backflip ad either continues the flow or releases TASK_BACKFLIP,
        // so the launch is never blocked for good.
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
        // splashView must be set before the flow starts, because applySplashBackground and
        // onAdDismissed use it.
        Object obj = createSplashLayout();
        splashView = ((View) (obj));
        setContentView(((View) (obj)));
        startSplashFlow();
    }

    protected void startSplashFlow()
    {
        startSplashSequence();
    }

    protected long getMinimumSplashDuration()
    {
        return 2000L;
    }

    protected long getAdCheckDelay()
    {
        return 1000L;
    }

    /**
     * TASK_BACKFLIP is added before the SDK starts, so an early callback cannot remove it first.
     * Until it is removed, the 2000 ms timer only marks the splash done and does not launch.
     */
    protected final void startSplashSequence()
    {
        preloadBackground();
        applySplashBackground();
        runDelayed(getMinimumSplashDuration(), new Runnable() {

            @Override
            public void run()
            {
                markSplashDone();
            }
        }
);
        addPendingTask(TASK_BACKFLIP);
        // Without backflip, timerElapsed is never set, so checkReadyToLaunch never shows an ad.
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
            startAdLoading();
        initAdvertisingSdk();
    }

    protected View createSplashLayout()
    {
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setOrientation(1);
        linearlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1, 0.0F));
        return linearlayout;
    }

    protected Handler getHandler()
    {
        if(handler == null)
            handler = new Handler();
        return handler;
    }

    protected void runDelayed(long l, Runnable runnable)
    {
        getHandler().postDelayed(runnable, l);
    }

    protected final void applySplashBackground()
    {
        Drawable drawable = loadBackgroundDrawable();
        if(drawable != null)
            splashView.setBackgroundDrawable(drawable);
    }

    protected int getBackgroundResId()
    {
        // The width field carries a drawable resource id. 0 means no background.
        return getLaunchSettings().width;
    }

    protected Drawable loadBackgroundDrawable()
    {
        int i = getBackgroundResId();
        Drawable drawable;
        if(i == 0)
            drawable = null;
        else
            drawable = getResources().getDrawable(i);
        return drawable;
    }

    protected void initAdvertisingSdk()
    {
        AdSettings.getInstance().initialize(this, new InitializationListener() {

            @Override
            public void onInitialized(String s)
            {
                onTaskComplete(s);
            }
        }
);
    }

    protected void onTaskComplete(String s)
    {
        if(getLaunchSettings().backflipEnabled || getLaunchSettings().interstitialEnabled)
        {
            onSplashPrepare();
            if(getLaunchSettings().interstitialEnabled)
                requestInterstitial();
        }
        // If backflip is off or cannot start, the task is released at once, and the launch then
        // waits only for the minimum splash time.
        if(!getLaunchSettings().backflipEnabled || !showBackflipIfPossible())
            removePendingTask(TASK_BACKFLIP);
    }

    protected int getAdCloseResId()
    {
        return getLaunchSettings().height;
    }

    protected void preloadBackground()
    {
        final int closeResId = getAdCloseResId();
        final Context applicationContext = getApplicationContext();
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
        AdRequestParams adrequestparams = new AdRequestParams();
        adrequestparams.clientId = AdSettings.getInstance().getClientId();
        adrequestparams.platform = "android";
        return adrequestparams;
    }

    protected final void onTimerElapsed()
    {
        timerElapsed = true;
        checkReadyToLaunch();
    }

	private void requestSplashAd()
    {
        runCallback(new AdPreparationCallback() {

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

	/**
	 * The default reports success synchronously. An override can prepare asynchronously, but it
	 * must call one of the callbacks.
	 */
	protected void runCallback(AdPreparationCallback callback)
    {
        callback.onPrepared();
    }

    protected final void onDataLoaded()
    {
        dataLoaded = true;
        checkReadyToLaunch();
    }

    private void checkReadyToLaunch()
    {
        // Whichever of the timer and the data arrives second shows the ad. dataLoaded is reset so
        // a later call does not show it again.
        if(timerElapsed && dataLoaded)
        {
            if(tryShowLoadedAd())
            {
                dataLoaded = false;
                getActiveListener().onAdShown();
            } else
            {
                // With nothing to show, the splash finishes and the task is released so the launch
                // can go ahead.
                markSplashDone();
                removePendingTask(TASK_BACKFLIP);
                return;
            }
            return;
        }
    }

    protected AdRequestParams createAdUnitRequest()
    {
        AdRequestParams adrequestparams = new AdRequestParams(createAdRequest());
        adrequestparams.adUnitId = getLaunchSettings().subtitle;
        return adrequestparams;
    }

    protected void runBackflipAdvertisement()
    {
        runBackflipRequest(createAdUnitRequest());
    }

    protected InterstitialAdSource createBackflipAd(AdRequestParams adrequestparams)
    {
        AdNetworkClientFactory adnetworkclientfactory = new AdNetworkClientFactory(this);
        return InterstitialAdSource.create(AdType2.Backflip, adnetworkclientfactory, adrequestparams);
    }

    protected void runBackflipRequest(AdRequestParams adrequestparams)
    {
        InterstitialAdSource interstitialadsource = createBackflipAd(adrequestparams);
        showAdvertisement(interstitialadsource);
    }

    protected long getAdTimeout()
    {
        return 5000L;
    }

    protected void showAdvertisement(InterstitialAdSource interstitialadsource)
    {
        if(interstitialadsource == null)
        {
            Log.w(logTag, "cannot request an advertisement");
            removePendingTask(TASK_BACKFLIP);
            return;
        }
        // adReady is also set by the backflip listener. If it is still false after getAdTimeout
        // (5000 ms by default), the load is cancelled and the task released.
        final SGInterstitialAd interstitial = new SGInterstitialAd(this);
        interstitial.setAdListener(new AbstractAdListener() {

            @Override
            public void onDismissScreen(SGInterstitialAd interstitialad)
            {
                // Cleared so releaseAds does not cancel a dismissed ad.
                interstitialAd = null;
                onAdDismissed();
            }

            @Override
            public void onFailedToReceiveAd(SGInterstitialAd interstitialad, AdError aderror)
            {
                removePendingTask(TASK_BACKFLIP);
            }

            @Override
            public void onReceiveAd(SGInterstitialAd interstitialad)
            {
                interstitialAd = interstitialad;
                adReady = true;
                onInterstitialReady(interstitialad);
            }
        }
);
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
        // Stored before loading so releaseAds can cancel a load that is still running.
        interstitialAd = interstitial;
        interstitial.loadAd(interstitialadsource);
    }

    /**
     * Finishes the splash and releases the task together, so dismissing the ad can launch at once.
     */
    final void onAdDismissed()
    {
        splashView.setBackgroundDrawable(null);
        markSplashDone();
        removePendingTask(TASK_BACKFLIP);
    }

    @Deprecated
    protected void onInterstitialReady(SGInterstitialAd interstitialad2)
    {
        requestSplashAd();
    }

    /**
     * Releases the controller when there is one. Otherwise it cancels any interstitial load.
     */
    protected void releaseAds()
    {
        AdController adcontroller = getBackflipAd();
        if(adcontroller != null)
        {
            adcontroller.release();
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
        AdRequestParams adrequestparams = new AdRequestParams(createAdRequest());
        adrequestparams.adUnitId = getLaunchSettings().url;
        return adrequestparams;
    }

    protected void requestInterstitial()
    {
        loadAdRequest(createInterstitialRequest());
    }

	/**
	 * Only stores default parameters. No load starts here.
	 */
	protected void loadAdRequest(AdRequestParams adrequestparams)
    {
        InterstitialAdSource.setDefaultParams(adrequestparams);
    }

    protected LogRequester createAdLoader()
    {
        return new AccessLogClient(getApplicationContext());
    }

    protected void startAdLoading()
    {
        createAdLoader().start(new TaskListener() {

            @Override
            public void onFailure(RequestTask requesttask, TaskResult taskresult)
            {
            }

            @Override
            public void onSuccess(RequestTask requesttask, String s)
            {
            }
        }
);
    }

    protected AdController getBackflipAd()
    {
        return backflipAd;
    }

    protected void setBackflipAd(AdController adcontroller)
    {
        backflipAd = adcontroller;
    }

    /**
     * True means the task will be released later by ad callbacks or the timeout. False makes the
     * caller release it now.
     */
    private boolean showBackflipIfPossible()
    {
        AdController controller;
        controller = getBackflipAd();
        if(controller == null)
        {
            runBackflipAdvertisement();
            return true;
        } else
        {
            boolean flag1;
            if(tryShowBackflip(controller))
                flag1 = true;
            else
                flag1 = false;
            return flag1;
        }
    }

    private boolean tryShowBackflip(final AdController ad)
    {
        if(ad.showAd(backflipListener, this))
        {
            // A shown ad that never reports ready is released after the timeout, so the launch
            // cannot stall.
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
    	boolean flag;
    	controller = getBackflipAd();
    	if(controller != null)
    		flag = controller.isLoaded();
    	else
    	if(interstitialAd == null)
    		flag = false;
    	else
    	{
    		// Display options are applied before the ad is reported as loaded.
    		DisplayOptionsRegistry.applyOptions(AdType2.Backflip, interstitialAd);
    		flag = true;
    	}
        return flag;
    }

    protected final void addPendingTask(String s)
    {
        pendingTasks.add(s);
    }

    protected final void removePendingTask(String s)
    {
        // The set ignores duplicates, and removing an absent name is harmless. The launch is
        // rechecked either way.
        pendingTasks.remove(s);
        tryLaunchMain();
    }

    protected final Set<String> getPendingTasks()
    {
        return Collections.unmodifiableSet(pendingTasks);
    }

    protected final void markSplashDone()
    {
        splashComplete = true;
        tryLaunchMain();
    }

    private void tryLaunchMain()
    {
        if(pendingTasks.size() == 0 && splashComplete && !launched)
            launchMainActivity();
    }

    protected Intent createLaunchIntent()
    {
        Intent intent;
        intent = new Intent();
        intent.setClassName(this, getLaunchSettings().name);
        return intent;
    }

	protected void onLaunching()
    {
    }

    protected void launchMainActivity()
    {
        // Ads are released before leaving. launched is set before finish, so later triggers cannot
        // start a second launch.
        releaseAds();
        Intent intent = createLaunchIntent();
        startActivity(intent);
        launched = true;
        finish();
        // Called after finish, a 0/0 transition turns off the exit animation.
        overridePendingTransition(0, 0);
        onLaunching();
    }

	protected AdShownListener getActiveListener()
    {
        AdShownListener active;
        // Falls back to a no-op, so callers never check for null.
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
