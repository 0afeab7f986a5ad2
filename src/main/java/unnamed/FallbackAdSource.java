/*
 * Pairs one ad from each of two sources into a CompositeAd, putting a NullAd in place of any null
 * result so the composite always receives two non-null ads; both sources are asked on every call.
 */
package unnamed;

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
        FullscreenAd primaryAd = primary.createAd();
        FullscreenAd fallbackAd = fallback.createAd();

        FullscreenAd first = primaryAd == null ? new NullAd() : primaryAd;
        FullscreenAd second = fallbackAd == null ? new NullAd() : fallbackAd;

        return new CompositeAd(first, second);
    }
}
