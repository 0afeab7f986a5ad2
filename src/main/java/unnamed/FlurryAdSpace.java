/*
 * Holds one Flurry ad space id and one listener registered for it with FlurryAdManager. Events for
 * the space go to whichever FlurryFullscreenAd was last attached through setAd, and they are
 * dropped while none is attached.
 */
package unnamed;

import com.flurry.android.FlurryAdListener;

class FlurryAdSpace {
    /**
     * This is a shared slot, so a new load on the same space replaces the previously attached ad.
     */
    FlurryFullscreenAd ad;

    private FlurryAdListener listener = new DefaultAdListener() {
        @Override
        public void onAdClosed(String arg) {
            if (ad != null)
                ad.notifyClosed();
        }

        @Override
        public void onApplicationExit(String arg) {
            if (ad != null)
                ad.notifyLeftApp();
        }

        @Override
        public void spaceDidFailToReceiveAd(String arg) {
            if (ad != null)
                ad.notifyLoadFailed();
        }

        @Override
        public void spaceDidReceiveAd(String arg) {
            if (ad != null)
                ad.notifyLoaded();
        }
    };

    private String id;

    FlurryAdSpace(String id) {
        this.id = id;
    }

    String getId() {
        return id;
    }

    void setAd(FlurryFullscreenAd ad) {
        this.ad = ad;
    }

    void register() {
        FlurryAdManager.getInstance().registerListener(id, listener);
    }
}
