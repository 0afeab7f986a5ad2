/*
 * Ad source ids and target container that BannerAdFactory uses to pick a banner.
 */
package unnamed;

public class BannerAdParams {
	public String mopubUnitId;
	public String admobUnitId;
	public String flurryApiKey;
	public String flurryAdSpace;
	public int containerId;

}
