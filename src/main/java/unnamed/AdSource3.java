package unnamed;

/**
 * A factory of loaders for {@link SGInterstitialAd}.
 */
public interface AdSource3 {

    AdLoader createLoader();
}
