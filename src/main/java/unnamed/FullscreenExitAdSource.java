package unnamed;

/**
 * An {@link ExitAdSource} that wraps the ads of an {@link FullscreenAdSource} as {@link FullscreenExitAd}.
 */
public class FullscreenExitAdSource implements ExitAdSource {
    
    private FullscreenAdSource adRequest;

    @SuppressWarnings("unused")
    private FullscreenExitAdSource() {
        super();
    }
    
    public FullscreenExitAdSource(FullscreenAdSource adRequest) {
        super();
        this.adRequest = adRequest;
    }

    /**
     * A null from the request is replaced by NullAd, so the returned FullscreenExitAd always wraps a
     * non-null ad.
     */
    @Override
    public ExitAd createAd() {
        FullscreenAd ad = adRequest.createAd();
        if (ad == null) {
            ad = new NullAd();
        }
        return new FullscreenExitAd(ad);
    }
}
