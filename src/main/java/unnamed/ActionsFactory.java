/*
 * Builds the actions view that DialogAdView adds to its actions container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ActionsFactory {

	public abstract View createActions(LayoutInflater inflater, ViewGroup container);
	
}
