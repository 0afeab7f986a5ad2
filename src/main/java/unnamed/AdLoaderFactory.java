package unnamed;

/**
 * A factory of loaders for {@link InterstitialAd2}.
 */
public interface AdLoaderFactory {

    AdLoader createLoader();
}
