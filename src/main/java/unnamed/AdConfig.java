/*
 * Mutable set of ad settings with every enable flag on by default; the copy constructor and
 * copyFrom duplicate every field.
 */
package unnamed;

public class AdConfig {
	public String launchClassName;
	public int backgroundResId;
	public int adCloseResId;
	public boolean backflipEnabled = true;
	public boolean accessLogEnabled = true;
	public boolean interstitialEnabled = true;
	@Deprecated
	public boolean adEnabled = true;
	public boolean enabledE = true;
	public boolean enabledF = true;
	public String backflipAdUnitId;
	public String interstitialAdUnitId;
	@Deprecated
	public String legacyKey;

	public AdConfig() {
	}

	public AdConfig(AdConfig src) {
		copyFrom(src);
	}

	/**
	 * Each field is a primitive or a String, so copying all twelve makes the two objects
	 * independent; a null source throws NullPointerException.
	 */
	public void copyFrom(AdConfig src) {
		launchClassName = src.launchClassName;
		backgroundResId = src.backgroundResId;
		adCloseResId = src.adCloseResId;
		backflipEnabled = src.backflipEnabled;
		accessLogEnabled = src.accessLogEnabled;
		interstitialEnabled = src.interstitialEnabled;
		adEnabled = src.adEnabled;
		enabledE = src.enabledE;
		enabledF = src.enabledF;

		backflipAdUnitId = src.backflipAdUnitId;
		interstitialAdUnitId = src.interstitialAdUnitId;
		legacyKey = src.legacyKey;
	}

}
