package unnamed;

/**
 * Refreshable ad.
 * @see MiddleAdController
 */
class CachedAd implements AdSlot {

    /**
     * A non-null showAction means an ad is loaded. create() leaves it null until refreshWith().
     */
    private Runnable showAction;
    private long loadedTime;
    private Runnable closeAction;

    private CachedAd() {
    }

    /**
     * @param showAction the action to run
     * @return a preloaded cached ad
     */
    public static CachedAd createLoaded(Runnable showAction) {
        CachedAd ad = new CachedAd();
        // Starts the one-hour validity window.
        ad.loadedTime = java.lang.System.currentTimeMillis();
        ad.showAction = showAction;
        return ad;
    }

    /**
     * Empty cached ad.
     */
    public static CachedAd create() {
        return new CachedAd();
    }

    /**
     * @param closeAction the action to run when closed
     */
    public void setCloseAction(Runnable closeAction) {
        this.closeAction = closeAction;
    }

    /**
     * Updates the showAction and resets the loaded time.
     *
     * @param showAction the action to run
     */
    public void refreshWith(Runnable showAction) {
        loadedTime = java.lang.System.currentTimeMillis();
        this.showAction = showAction;
    }

    public boolean hasLoadedAd() {
        return showAction != null;
    }

    @Override
    public boolean isEmpty() {
        return !hasLoadedAd();
    }

    public boolean isExpired() {
        return isExpiredAt(java.lang.System.currentTimeMillis());
    }

    public boolean isExpiredAt(long time) {
        // An ad expires once more than 3,600,000 ms have passed since loading, and exactly one
        // hour still counts as valid. A slot from create() has loadedTime 0 until refreshed.
        return time > (loadedTime + 1000*60*60); // ms*s*m = 1h
    }

    @Override
    public boolean isReady() {
        return hasLoadedAd() && !isExpired();
    }

    @Override
    public void show(AdEventListener eventListener) {
        // The listener is not used. showAction must be non-null, so call this only after
        // isReady().
        showAction.run();
    }

    @Override
    public boolean close() {
        boolean closed;
        if (closeAction != null) {
            // With no close action, as for evaluation dialog slots, nothing runs and false is
            // returned.
            closeAction.run();
            closed = true;
        }
        else {
            closed = false;
        }
        return closed;
    }
}
