/*
 * Wraps a subclass's layout in a screen that also holds an ad banner. onCreate inflates the banner
 * layout, puts a new MoPubView into its ad frame and starts loading it, then inflates the layout
 * named by getViewId into the body frame and sets the combined view as content. The banner is
 * released in onDestroy, and the banner listener callbacks here are empty hooks that subclasses
 * may override.
 */
package com.zalsato.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public abstract class BannerAppCompatActivity extends BaseAppCompatActivity implements BannerAdListener {
    public MoPubView moPubViewBanner = null;
    public View bannerView;
    public View appBodyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        bannerView = inflater.inflate(LayoutIds.banner_mopubview, null);
        FrameLayout mopubFrame = (FrameLayout) bannerView.findViewById(ViewIds.frame_mopub_banner);
        // Clears any child views the layout put in the ad frame, so only the banner created here
        // shows.
        mopubFrame.removeAllViews();
        moPubViewBanner = new MoPubView(this);
        moPubViewBanner.setAdUnitId(this.getMopubID());
        moPubViewBanner.setKeywords("");
        // The listener is set before loadAd so load results reach this activity.
        moPubViewBanner.setBannerAdListener(this);
        moPubViewBanner.loadAd();
        mopubFrame.addView(moPubViewBanner);

        // getViewId is called from inside onCreate, so a subclass's value must not depend on state
        // it sets after calling super.onCreate.
        appBodyView = inflater.inflate(getViewId(), null);
        FrameLayout bodyFrame = (FrameLayout) bannerView.findViewById(ViewIds.frame_body);
        bodyFrame.addView(appBodyView);
        setContentView(bannerView);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The banner is destroyed here rather than on stop, so it still shows when a stopped activity
     * comes back.
     */
    @Override
    public void onDestroy() {
        // Be sure to call the destroy method on the adview.
        if (moPubViewBanner != null) {
            moPubViewBanner.destroy();
            moPubViewBanner = null;
        }

        super.onDestroy();
    }

    public abstract int getViewId();

    /**
     * Subclasses can override this to use another ad unit; by default it reads a string resource.
     */
    public String getMopubID() {
        return getResources().getString(StringResourceIds.mopub_banner);
    }

    /*
     * MoPubView.BannerAdListener callbacks
     */
    public void onBannerLoaded(MoPubView banner) {
    }

    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    }

    public void onBannerClicked(MoPubView banner) {
    }

    public void onBannerExpanded(MoPubView banner) {
    }

    public void onBannerCollapsed(MoPubView banner) {
    }

}
