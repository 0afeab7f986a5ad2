/*
 * Creates the RectangleAd instances that RectangleAdLoader.prepare loads.
 */
package unnamed;

public interface RectangleAdFactory {
	public RectangleAd createAd();
}
