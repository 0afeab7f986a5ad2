package unnamed;

public class NullAdSource implements AdSource2 {

    @Override
    public FullscreenAd createAd() {
        // Always null; FallbackAdSource turns this into a NullAd.
        return null;
    }
}
