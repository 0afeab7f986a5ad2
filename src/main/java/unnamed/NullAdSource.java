/*
 * Source that never offers an ad; createAd always returns null.
 */
package unnamed;

public class NullAdSource implements FullscreenAdSource {

    @Override
    public FullscreenAd createAd() {
        return null;
    }
}
