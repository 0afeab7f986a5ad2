package unnamed;

/**
 * An {@link ExitAdSource} that wraps the ads of a {@link FullscreenAdSource} as {@link FullscreenExitAd}.
 */
public class FullscreenExitAdSource implements ExitAdSource {
    
    private FullscreenAdSource source;

    @SuppressWarnings("unused")
    private FullscreenExitAdSource() {
        super();
    }
    
    public FullscreenExitAdSource(FullscreenAdSource source) {
        super();
        this.source = source;
    }

    /**
     * A null from the source is replaced by NullAd, so the returned FullscreenExitAd always wraps a
     * non-null ad.
     */
    @Override
    public ExitAd createAd() {
        FullscreenAd ad = source.createAd();
        if (ad == null) {
            ad = new NullAd();
        }
        return new FullscreenExitAd(ad);
    }
}
