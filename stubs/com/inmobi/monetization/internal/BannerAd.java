// Stand-in for the InMobi SDK's internal BannerAd, with its member names as the app's copies call
// them: a/b = set the show/hide animation, d/e = banner width/height, c() = the ad view and
// c(view) = put that view up with the animations.
package com.inmobi.monetization.internal;

import android.view.View;
import android.view.animation.Animation;

public class BannerAd extends Ad {
    private final View adView;
    private final int width;
    private final int height;
    private Animation showAnimation;
    private Animation hideAnimation;

    public BannerAd(View adView, int width, int height) {
        this.adView = adView;
        this.width = width;
        this.height = height;
    }

    public void a(Animation animation) {
        showAnimation = animation;
    }

    public void b(Animation animation) {
        hideAnimation = animation;
    }

    public int d() {
        return width;
    }

    public int e() {
        return height;
    }

    public View c() {
        return adView;
    }

    public void c(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        if (showAnimation != null) view.startAnimation(showAnimation);
    }
}
