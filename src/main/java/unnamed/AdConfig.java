package unnamed;

public class AdConfig {
	public String name;
	public int width;
	public int height;
	/**
	 * Every enabled flag defaults to true.
	 */
	public boolean backflipEnabled = true;
	public boolean accessLogEnabled = true;
	public boolean interstitialEnabled = true;
	@Deprecated
	public boolean adEnabled = true;
	public boolean enabledE = true;
	public boolean enabledF = true;
	public String subtitle;
	public String url;
	@Deprecated
	public String legacyKey;

	public AdConfig() {
	}

	public AdConfig(AdConfig src) {
		copyFrom(src);
	}

	/**
	 * Copies every field, including the deprecated ones. A new field has to be added here too, or
	 * copies lose it.
	 */
	public void copyFrom(AdConfig src) {
		name = src.name;
		width = src.width;
		height = src.height;
		backflipEnabled = src.backflipEnabled;
		accessLogEnabled = src.accessLogEnabled;
		interstitialEnabled = src.interstitialEnabled;
		adEnabled = src.adEnabled;
		enabledE = src.enabledE;
		enabledF = src.enabledF;

		subtitle = src.subtitle;
		url = src.url;
		legacyKey = src.legacyKey;
	}

}
