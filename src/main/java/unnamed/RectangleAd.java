/*
 * A loadable ad with a view, a load listener and explicit destruction.
 */
package unnamed;

import android.view.View;

public interface RectangleAd {
	public void setListener(RectangleAdListener listener);
	public void load();
	public void destroy();	
	public boolean isLoaded();
	public View getView();
}
