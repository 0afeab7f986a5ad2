package unnamed;

class AdLoaderImpl implements AdLoader {

    final InterstitialAdSource source;

    private AdRequestHandle handle;
    AdLoaderListener listener;

    AdLoaderImpl(InterstitialAdSource source) {
        this.source = source;
    }

    @Override
    public void cancel() {
        source.client.cancel(handle);
    }

    @Override
    public void load(AdLoaderListener listener) {
        // A loader runs once; the stored handle also serves as the started flag.
        if (this.handle != null) {
            throw new IllegalStateException("already started");
        }
        this.listener = listener;

        this.handle = source.client.schedule(new ResultListener() {
            @Override
            public void onAppInfo(AdRequestHandle handle, AppInfo appInfo) {
                // Every result is forwarded; SGInterstitialAd later rejects it if the image or the
                // URL is null.
                AdLoaderImpl.this.listener.onAdLoaded(AdLoaderImpl.this, AdContentImpl.fromResponse(appInfo));
            }

            @Override
            public void onError(AdRequestHandle requestHandle, TaskOutcome result) {
                // All client errors map to GENERIC_ERROR, with the outcome's result as the
                // message.
                SimpleAdError error = new SimpleAdError(InterstitialErrorCode.GENERIC_ERROR, result.getResult());
                AdLoaderImpl.this.listener.onAdFailedToLoad(AdLoaderImpl.this, error);
            }
        });
    }
}
