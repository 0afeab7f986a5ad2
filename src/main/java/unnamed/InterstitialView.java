/*
 * Builds and runs the on-screen interstitial for one SGInterstitialAd. The constructor builds a
 * hidden container holding the ad image and the close button, laid out by display mode. The ad
 * then sets the image, the click URL and an optional close image, and show puts the container into
 * an AdDialog and plays the entry animation. When the entry animation ends, the listener hears
 * onPresentScreen and the close button fades in. A close tap or an ad tap leads through
 * onDismissed, which dismisses the dialog, notifies onDismissScreen and removes the views, after
 * which show throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class InterstitialView {

    // configurations
    private Activity activity;
    SGInterstitialAd ad;
    private AdDisplayOptions options;
    /**
     * Replaced by a no-op listener when the ad has none, so callbacks below are made without null
     * checks.
     */
    InterstitialListener listener;

    // states
    private Uri clickUrl;
    ViewGroup container;
    ImageView closeButton;
    private ImageView adImage;
    private AdDialog dialog;

    private InterstitialView() {
    }

    public InterstitialView(SGInterstitialAd ad) {
        this(ad, null);
    }
    @SuppressWarnings({"ConstantConditions"})
    public InterstitialView(SGInterstitialAd ad, AdDisplayOptions options) {
        this.ad = ad;
        // A null options falls back to fullscreen fit-xy with slide-up entry and slide-down exit.
        this.options = (options != null) ? options : new AdDisplayOptions();
        this.activity = ad.getActivity();

        listener = ad.getListener();
        if (listener == null) {
            listener = new NoOpAdListener();
        }

        // buildViews reads options.mode, so options must be assigned before it runs.
        buildViews();
    }

    public void setAdImage(Drawable drawable) {
        adImage.setImageDrawable(drawable);

        // In overlay mode the view is sized from the drawable's intrinsic size treated as dip.
        // Example: a 300x250 image at density 2 gives a 600x500 px view.
        if (options.mode == DisplayMode.OVERLAY) {
            // make image view size of the attached image
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    intrinsicWidth, metrics);
            int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    intrinsicHeight, metrics);

            // Reuses the params set in createAdImageView and reapplies them so the new size takes
            // effect.
            ViewGroup.LayoutParams params = adImage.getLayoutParams();
            params.width = pxWidth;
            params.height = pxHeight;
            adImage.setLayoutParams(params);
        }
    }

    public void setCloseImage(Drawable closeImage) {
        closeButton.setImageDrawable(closeImage);
    }

    public void setClickUrl(Uri clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void show() {
        // The default icon is made before the readiness check, because isReady requires the close
        // button to have a drawable.
        ensureCloseImage();

        if (!isReady()) {
            throw new IllegalStateException("cannot show --- not prepared yet or finished already.");
        }

        // check if the owner activity is closing now
        if (activity.isFinishing()) {
            Log.w("InterstitialAd", "unable to show an ad -- the activity is not running");
            return;
        }

        AdDialog dialogHelper = new AdDialog(activity);
        ViewGroup dialogContainer = dialogHelper.getContainer();
        // The mode's background color goes on the dialog container; the view container itself
        // stays transparent.
        dialogContainer.setBackgroundColor(options.backgroundColor);
        dialogContainer.addView(container);

        this.dialog = dialogHelper;
        dialog.show();

        // start animation last
        Animation sourceAnimation = (options.entryAnimation != null) ? options.entryAnimation :
                createSlideUp();
        Animation animation = attachEntryAnimation(sourceAnimation);
        container.startAnimation(animation);
    }

    protected void ensureCloseImage() {
        // Only fills a missing image, so a close image already set by the ad is kept.
        if (closeButton != null && closeButton.getDrawable() == null) {
            // it has no image yet
            Drawable closeDrawable = createCloseDrawable();
            if (closeDrawable != null) {
                closeButton.setImageDrawable(closeDrawable);
            } else {
                Log.e("InterstitialAd", "cannot acquire the close button image!!");
            }
        }
    }

    protected Drawable createCloseDrawable() {
        Bitmap bitmap = CloseIconFactory.createCloseBitmap(activity);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * Turns false once removeViews clears the views, so it also fails after dismissal.
     */
    protected boolean isReady() {
        return container != null
                && adImage != null
                && closeButton != null
                && closeButton.getDrawable() != null;
    }

    protected void buildViews() {
        ViewGroup container = createContainer();

        ImageView adImage = createAdImageView();
        ImageView closeButton = createCloseButtonView();

        // Overlay nests the image and close button in a wrap-content frame, so the button's
        // top-right gravity follows the image's corner. Fullscreen adds both to the screen-filling
        // frame.
        switch (options.mode) {
            case OVERLAY:
                // in overlay mode, the image and the close button share a frame inside the container
                ViewGroup overlayFrame = createOverlayFrame();
                overlayFrame.addView(adImage);
                overlayFrame.addView(closeButton);
                container.addView(overlayFrame);
                break;
            case FULLSCREEN_FIT_XY:
                container.addView(adImage);
                container.addView(closeButton);
                break;
        }

        // initially hidden
        container.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        this.container = container;
        this.adImage = adImage;
        this.closeButton = closeButton;
    }

    protected void removeViews() {
        // Needs the container to have a parent, which show provides by adding it to the dialog
        // container.
        ViewGroup parent = (ViewGroup) container.getParent();
        parent.removeView(container);

        container = null;
        adImage = closeButton = null;
    }

    protected ViewGroup createContainer() {
        int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup container = null;

        switch (options.mode) {
            case OVERLAY:
                container = new RelativeLayout(activity);
                container.setLayoutParams(new RelativeLayout.LayoutParams(matchParent, matchParent));
                ((RelativeLayout) container).setGravity(Gravity.CENTER);
                break;
            case FULLSCREEN_FIT_XY:
                container = new FrameLayout(activity);
                container.setLayoutParams(new FrameLayout.LayoutParams(matchParent, matchParent));
                break;
        }
        container.setBackgroundColor(Color.TRANSPARENT);

        return container;
    }

    protected ViewGroup createOverlayFrame() {
        ViewGroup overlayFrame = new FrameLayout(activity);
        overlayFrame.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return overlayFrame;
    }

    protected ImageView createAdImageView() {
        ImageView adImage = new ImageView(activity);

        LinearLayout.LayoutParams imageParams = null;   // image layout
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;

        // Overlay keeps the aspect ratio with fit-center in a wrap-content view, while fullscreen
        // stretches the image with fit-xy across the parent.
        switch (options.mode) {
            case OVERLAY:
                imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 81);
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case FULLSCREEN_FIT_XY:
                imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
        }
        adImage.setLayoutParams(imageParams);
        adImage.setScaleType(scaleType);

        // Consumes every touch and treats only the finger-up event as a click.
        adImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onAdClicked();
                }
                return true;
            }
        });

        return adImage;
    }

    protected ImageView createCloseButtonView() {
        ImageView closeButton = new ImageView(activity);
        closeButton.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));

        closeButton.setVisibility(View.GONE);

        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onCloseClicked();
                }
                return true;
            }
        });

        return closeButton;
    }

    protected void onAdClicked() {
        // Without a click URL, a tap closes the ad like the close button. With one, the listener
        // hears onLeaveApplication before the view intent starts, and the ad is dismissed without
        // an exit animation.
        if (clickUrl == null) {
            startExitAnimation();
        } else {
            listener.onLeaveApplication(ad);
            Intent intent = new Intent(Intent.ACTION_VIEW, clickUrl);
            activity.startActivity(intent);
            hideAndDismiss();
        }
    }

    protected void onCloseClicked() {
        startExitAnimation();
    }

    /**
     * Replaces any earlier listener on the same animation object with one that hides and dismisses
     * when it ends.
     */
    protected Animation withHideOnEnd(Animation animation) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
                onDismissed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    protected void startExitAnimation() {
        Animation exitAnimation = options.exitAnimation;
        Animation animation;
        // Compares by identity with the shared EMPTY_ANIMATION, which means dismiss at once; a
        // null exit animation means the default slide-down.
        if (exitAnimation == AdDisplayOptions.EMPTY_ANIMATION) {
            // no animation -- dismiss immediately
            animation = null;
        } else {
            animation = (exitAnimation != null) ? exitAnimation : createSlideDown();
        }

        playAnimation(animation);
    }

    protected void playAnimation(Animation animation) {
        if (animation == null) {
            hideAndDismiss();
        } else {
            container.startAnimation(withHideOnEnd(animation));
        }
    }

    protected void hideAndDismiss() {
        container.setVisibility(View.GONE);
        onDismissed();
    }

    /**
     * Dismisses the dialog, tells the listener, then drops the views. Any later call to show or to
     * the tap handlers finds the fields cleared.
     */
    protected void onDismissed() {
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = null;
        listener.onDismissScreen(ad);
        removeViews();
    }

    // animations

    protected Animation createFadeIn() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        return animation;
    }

    protected Animation attachEntryAnimation(Animation animation) {
        // A fresh fade-in is made for each call and is started on the close button once the entry
        // animation ends.
        final Animation fadeIn = createFadeIn();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // show immediately
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // onPresentScreen fires when the entry animation finishes, not when the dialog
                // opens.
                listener.onPresentScreen(ad);
                closeButton.startAnimation(fadeIn);
                closeButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    /**
     * Moves the container down by its own height from where it rests, over 500 ms.
     */
    static Animation createSlideDown() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        anim.setDuration(500);
        return anim;
    }

    /**
     * Moves the container in from one parent height below to its resting place, over 700 ms.
     */
    static Animation createSlideUp() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0f);

        anim.setDuration(700);
        return anim;
    }
}
