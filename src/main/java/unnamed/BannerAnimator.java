/*
 * Builds a show animation and a hide animation for a BannerAd from the requested AnimationType. It
 * passes the show animation to a and the hide animation to b, then calls c with c()'s own result.
 * Both animations share one listener, so it gets the events of each. Alpha and the two rotation
 * types are handled; any other type sets no animations but still reaches the final c call.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.inmobi.commons.AnimationType;
import com.inmobi.monetization.internal.BannerAd;
import com.inmobi.monetization.internal.anim.Rotate3dAnimation;
import com.inmobi.monetization.internal.anim.Rotate3dAnimationVert;

/**
 * This class provide transition animation for BannerAd Objects.
 */
public class BannerAnimator {
    private BannerAd bannerAd = null;
    private Animation.AnimationListener animationListener = null;

    public BannerAnimator(BannerAd bannerAd, Animation.AnimationListener animationListener) {
        this.bannerAd = bannerAd;
        this.animationListener = animationListener;
    }

    public void startAnimation(AnimationType animationType) {

        if (animationType == AnimationType.ANIMATION_ALPHA) {

            // Show fades alpha from 0 to 0.5 over 1000 ms and hide goes from 0.5 to 1.0 over 500
            // ms; setFillAfter(false) means neither end value stays applied once the animation
            // finishes.
            AlphaAnimation alphaShowAnimation = new AlphaAnimation(0, 0.5f);
            AlphaAnimation alphaHideAnimation = new AlphaAnimation(0.5f, 1.0f);

            alphaShowAnimation.setDuration(1000);
            alphaShowAnimation.setFillAfter(false);
            alphaShowAnimation.setAnimationListener(animationListener);
            alphaShowAnimation.setInterpolator(new DecelerateInterpolator());

            alphaHideAnimation.setDuration(500);
            alphaHideAnimation.setFillAfter(false);
            alphaHideAnimation.setAnimationListener(animationListener);
            alphaHideAnimation.setInterpolator(new DecelerateInterpolator());


            bannerAd.a(alphaShowAnimation);
            bannerAd.b(alphaHideAnimation);

        } else if (animationType == AnimationType.ROTATE_HORIZONTAL_AXIS) {
            // Both rotations receive half of d() and half of e() as their third and fourth
            // arguments, so if d() returns 320 and e() returns 50 they get 160 and 25; show spans
            // 0 to 90 and hide spans 270 to 360.
            Rotate3dAnimation rotate3dAnimationShow = new Rotate3dAnimation(
                    0, 90, (bannerAd.d()) / 2.0f,
                    bannerAd.e() / 2.0f, 0.0f, true);

            Rotate3dAnimation rotate3dAnimationHide = new Rotate3dAnimation(
                    270, 360, (bannerAd.d()) / 2.0f,
                    bannerAd.e() / 2.0f, 0.0f, true);


            // Each rotation runs for 500 ms: show accelerates toward its end and hide decelerates.
            rotate3dAnimationShow.setDuration(500);
            rotate3dAnimationShow.setFillAfter(false);
            rotate3dAnimationShow.setAnimationListener(animationListener);
            rotate3dAnimationShow.setInterpolator(new AccelerateInterpolator());

            rotate3dAnimationHide.setDuration(500);
            rotate3dAnimationHide.setFillAfter(false);
            rotate3dAnimationHide.setAnimationListener(animationListener);
            rotate3dAnimationHide.setInterpolator(new DecelerateInterpolator());

            bannerAd.a(rotate3dAnimationShow);
            bannerAd.b(rotate3dAnimationHide);

        } else if (animationType == AnimationType.ROTATE_VERTICAL_AXIS) {
            // Same values as the horizontal case, but built with the vertical-axis animation
            // class.
            Rotate3dAnimationVert rotate3dAnimationShow = new Rotate3dAnimationVert(
                    0, 90, (bannerAd.d()) / 2.0f,
                    bannerAd.e() / 2.0f, 0.0f, true);

            Rotate3dAnimationVert rotate3dAnimationHide = new Rotate3dAnimationVert(
                    270, 360, (bannerAd.d()) / 2.0f,
                    bannerAd.e() / 2.0f, 0.0f, true);

            rotate3dAnimationShow.setDuration(500);
            rotate3dAnimationShow.setFillAfter(false);
            rotate3dAnimationShow.setAnimationListener(animationListener);
            rotate3dAnimationShow.setInterpolator(new AccelerateInterpolator());

            rotate3dAnimationHide.setDuration(500);
            rotate3dAnimationHide.setFillAfter(false);
            rotate3dAnimationHide.setAnimationListener(animationListener);
            rotate3dAnimationHide.setInterpolator(new DecelerateInterpolator());

            bannerAd.a(rotate3dAnimationShow);
            bannerAd.b(rotate3dAnimationHide);
        }

        // Runs for every type, so c is called with its own current value even when no branch
        // matched.
        bannerAd.c(bannerAd.c());
    }

}
