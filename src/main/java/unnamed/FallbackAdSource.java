package unnamed;

/**
 * Joins one ad from each source into a CompositeAd, primary first.
 */
public class FallbackAdSource implements FullscreenAdSource {
    private FallbackAdSource() {
    }

    public FallbackAdSource(FullscreenAdSource primary, FullscreenAdSource fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    private FullscreenAdSource primary;
    private FullscreenAdSource fallback;

    @Override
    public FullscreenAd createAd() {
        // Both sources are asked every time, even when the primary gives an ad.
        FullscreenAd a1 = primary.createAd();
        FullscreenAd a2 = fallback.createAd();

        // A null from either source becomes a NullAd, so CompositeAd never receives null.
        FullscreenAd b1 = a1 == null ? new NullAd() : a1;
        FullscreenAd b2 = a2 == null ? new NullAd() : a2;

        return new CompositeAd(b1, b2);
    }
}
