/*
 * Load outcome callbacks; RectangleAdLoader destroys any ad that reports onFailed.
 */
package unnamed;

public interface RectangleAdListener {
	public void onLoaded(RectangleAd ad);
	public void onFailed(RectangleAd ad);
}
