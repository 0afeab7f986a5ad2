package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.animation.Animation;

/**
 * Lifecycle: call loadAd() once, wait for onReceiveAd, then show once via one of the show methods.
 * Repeating either step throws IllegalStateException.
 */
public class SGInterstitialAd {
    @Deprecated
    public static /*@Nullable*/Animation defaultAnimation = AdDisplayOptions.EMPTY_ANIMATION;

    /**
     * Shared by all instances. It supplies the close image for any ad that has none of its own.
     */
    private static ImageProvider imageProvider;

    // configurations
    private Activity activity;
    InterstitialListener listener;
    @Deprecated
    private Animation exitAnimation;

    // states
    private AdLoader loader;
    private boolean loadRequested;
    private boolean loaded;
    private Uri clickUrl;
    private Drawable adImage;
    private Drawable closeImage;

    // workers
    private InterstitialView display;

    //region constructors
    private SGInterstitialAd() {
        this(null);
    }

    /**
     * Creates a InterstitialAd reference.
     *
     * @param activity The activity to attach a ad display. Must not be null.
     */
    public SGInterstitialAd(Activity activity) {
        this.activity = activity;
    }
    //endregion

    //region public interfaces

    /**
     * Sets ad listener.
     *
     * @param listener ad listener receives ad progress events.
     */
    public void setAdListener(/*@Nullable*/InterstitialListener listener) {
        this.listener = listener;
    }

    public void setCloseImage(/*@Nullable*/Drawable closeImage) {
        this.closeImage = closeImage;
    }

    public static void setImageProvider(/*@Nullable*/ImageProvider imageProvider) {
        SGInterstitialAd.imageProvider = imageProvider;
    }

    public static /*@Nullable*/ImageProvider getImageProvider() {
        return imageProvider;
    }

    /**
     * Starts to load ad.
     */
    public void loadAd(AdLoaderFactory source) {
        if (loadRequested) {
            throw new IllegalStateException("loadAd() can be called once and only once for a InterstitialAd instance");
        }
        // Set before the loader is created, so even a null loader uses up the single allowed load.
        loadRequested = true;

        loader = source.createLoader();
        // A source that yields no loader is reported as INVALID_REQUEST with an empty message.
        if (loader == null) {
            listener.onFailedToReceiveAd(this,
                    new SimpleAdError(InterstitialErrorCode.INVALID_REQUEST, ""));
        } else {
            loader.load(new AdLoaderListener() {
                @Override
                public void onAdLoaded(AdLoader loader, AdContent content) {
                    SGInterstitialAd.this.onAdLoaded(content.getClickUrl(), content.getImage());
                }

                @Override
                public void onAdFailedToLoad(AdLoader loader, AdError error) {
                    listener.onFailedToReceiveAd(SGInterstitialAd.this, error);
                }
            });
        }

    }
    /**
     * Valid only after loadAd() has created a loader.
     */
    public void cancelLoad() {
        loader.cancel();
    }

    /**
     * Indicates that this InterstitialAd instance has been loaded and ready to display.
     * @return true if loaded.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Presents this Interstitial screen to the user.
     * Use {@link #loadAd} to obtain an ad resource.
     *
     */
    public void show() {
        show((Animation) null);
    }

    public void show(/*@Nullable*/Animation entryAnimation) {
        // show() and show(Animation) always use FULLSCREEN_FIT_XY. A null entry animation makes
        // the view slide up.
        AdDisplayOptions options = new AdDisplayOptions(DisplayMode.FULLSCREEN_FIT_XY);
        options.entryAnimation = entryAnimation;
        show(options);
    }

    public void show(/*@Nullable*/AdDisplayOptions options) {
        if (!isLoaded()) {
            throw new IllegalStateException("cannot show a InterstitialAd that is not ready");
        }
        // Requires a loaded ad. A non-null display marks the single show as used.
        if (display != null) {
            throw new IllegalStateException("show() can be called once and only once for a InterstitialAd instance");
        }

        // The deprecated per-instance exit animation overrides the options. The options are copied
        // first, so a shared object such as one from DisplayOptionsRegistry is not changed.
        if (exitAnimation != null) {
            // legacy compatible logic. copy the options with the exit animation.
            AdDisplayOptions optionsNew = new AdDisplayOptions(options);
            optionsNew.exitAnimation = exitAnimation;
            options = optionsNew;
        }

        display = new InterstitialView(this, options);
        display.setClickUrl(clickUrl);
        display.setAdImage(adImage);

        Drawable closeImage = this.closeImage;
        // Close image precedence: the per-instance image, then the shared provider, then the
        // default rendered in InterstitialView.show().
        if (closeImage == null && getImageProvider() != null) {
            closeImage = getImageProvider().getImage();
        }
        if (closeImage != null) {
            display.setCloseImage(closeImage);
        }

        // the temporary resources are handed over to the display
        clickUrl = null;
        adImage = null;

        display.show();
    }

    @Deprecated
    public void setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
    }
    //endregion

    //region internal implementations

    /**
     * Notifies the ad content has been loaded.
     *
     * @param clickUrl the url opened when the user presses the ad image.
     * @param adImage an image drawable of the Ad.
     */
    void onAdLoaded(/*@Nullable*/Uri clickUrl, /*@Nullable*/Drawable adImage) {
        // Both the click URL and the image are required. If either is missing, the load fails with
        // INTERNAL_ERROR and isLoaded() stays false.
        if (clickUrl == null || adImage == null) {
            listener.onFailedToReceiveAd(this, new SimpleAdError(InterstitialErrorCode.INTERNAL_ERROR, "data corrupted"));
            return;
        }

        // keep the content until show() invocation
        loaded = true;
        this.clickUrl = clickUrl;
        this.adImage = adImage;

        listener.onReceiveAd(this);
    }
    //endregion

    //region internal requirement interfaces
    Activity getActivity() {
        return activity;
    }

    InterstitialListener getListener() {
        return listener;
    }
    //endregion
}
