/*
 * Holds how an interstitial is displayed: the mode, the background color behind the ad, and the
 * entry and exit animations. The mode constructors pick slide-up and slide-down animations and
 * then set the background from the mode. The copy constructor copies the four fields one by one.
 */
package unnamed;

import android.graphics.Color;
import android.view.animation.Animation;

/**
 * Ad display configuration.
 */
public class AdDisplayOptions {

    /**
     * Indicates empty animation. Used for no-animation configuration.
     */
    public static Animation EMPTY_ANIMATION = new Animation() {};

    public int backgroundColor;
    DisplayMode mode;

    /**
     * Animation used when an ad starts to display.
     */
    public Animation entryAnimation;
    public Animation exitAnimation;

    public AdDisplayOptions() {
        this(DisplayMode.FULLSCREEN_FIT_XY);
    }

    public AdDisplayOptions(DisplayMode mode) {
        this.entryAnimation = InterstitialView.createSlideUp();
        this.exitAnimation = InterstitialView.createSlideDown();

        setMode(mode);
    }

    private void setMode(DisplayMode mode) {
        this.mode = mode;

        // Each of the two modes sets its own background color; any other value leaves the color at
        // its default of 0.
        if (mode == DisplayMode.FULLSCREEN_FIT_XY) {
            this.backgroundColor = Color.TRANSPARENT;
        } else if (mode == DisplayMode.OVERLAY) {
            // Overlay mode dims the screen with black at alpha 171 of 255, about two-thirds
            // opacity.
            this.backgroundColor = Color.argb(171, 0, 0, 0);
        }
    }

    /**
     * The animation objects are shared with the source, not duplicated, so a listener later
     * attached to one affects both option objects.
     */
    public AdDisplayOptions(AdDisplayOptions other) {
        this.mode = other.mode;

        this.entryAnimation = other.entryAnimation;
        this.exitAnimation = other.exitAnimation;

        this.backgroundColor = other.backgroundColor;
    }

}
