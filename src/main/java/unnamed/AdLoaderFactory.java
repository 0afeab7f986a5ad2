package unnamed;

/**
 * A factory of loaders for {@link SGInterstitialAd}.
 */
public interface AdLoaderFactory {

    AdLoader createLoader();
}
