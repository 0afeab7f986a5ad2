/*
 * Holds a single current exit bead, separate from the inherited per-activity map. Loading a new
 * bead releases the previous one, and showCachedBead shows the current bead.
 */
package unnamed;

import android.app.Activity;

import jp.beyond.sdk.Bead;

public class ExitBeadCache extends BeadCache {

	private LoadedBead current;

	public ExitBeadCache() {
	}

	@Deprecated
	@Override
	public Bead getBead(Activity activity) {
		return super.getBead(activity);
	}

	@Deprecated
	@Override
	protected void replaceBead(Activity activity, Bead bead) {
		super.replaceBead(activity, bead);
	}

	@Deprecated
	@Override
	public Bead showBead(Activity activity, Bead bead) {
		return super.showBead(activity, bead);
	}


	private LoadedBead currentOrEmpty(){
		return current != null ? current : LoadedBead.EMPTY;
	}
	public Bead getCurrentBead() {
		return currentOrEmpty().getBead(); 
	}

	public Bead loadBead(Activity activity, String slot) {
		Bead bead = BeadSupport.createBead(slot);
		// When creation is refused, the previous bead stays current.
		if(bead == null){
			return null;
		} else {
			// The previous bead is released only after a new one has been created.
			currentOrEmpty().release();
			current = new LoadedBead(bead, slot);
			bead.a(activity);
			return bead;
		}
	}

	@Override
	public boolean showCachedBead(Activity activity) {
		return tryShow(getCurrentBead(), activity);
	}
	
}
