/*
 * Keeps at most one Bead per activity, with weak keys so an entry doesn't hold its activity, and
 * calls b() on a bead when it is replaced or cleared; onStart clears the starting activity's bead.
 */
package unnamed;

import android.app.Activity;

import java.util.WeakHashMap;

import jp.beyond.sdk.Bead;

public class BeadCache extends NoOpCallbacks {
	
	private WeakHashMap<Object, Bead> beadsByActivity = new WeakHashMap<>();
	
	@Deprecated
	public Bead getBead(Activity activity){
		if(!BeadSupport.isSdkPresent()){
			return null;
		} else {
			return beadsByActivity.get(activity);
		}
	}
	
	@Deprecated
	protected void replaceBead(Activity activity, Bead bead){
		// A null bead only clears the slot, and any old bead gets b() either way.
		Bead old = beadsByActivity.remove(activity);
		if(old != null){
			old.b();
		}
		if(bead != null){
			beadsByActivity.put(activity, bead);
		}
	}

	@Deprecated
	public Bead showBead(Activity activity, Bead bead){
		if(!BeadSupport.isSdkPresent()){
			bead = null;
		} else {
			// Showing the bead this activity already holds skips replaceBead, so that bead's b()
			// is not called.
			if(getBead(activity) == bead){
				if(bead != null){
					bead.a(activity);
				}
			} else {
				replaceBead(activity, bead);
				if(bead != null){
					bead.a(activity);
				}
			}
		}
		
		return bead;
	}

	@Deprecated
	public boolean showCachedBead(Activity activity){
		return tryShow(getBead(activity), activity);
	}

	protected boolean tryShow(Bead bead, Activity activity){
		return bead != null ? bead.b(activity) : false;
	}
	
	public void clearBead(Activity activity){
		replaceBead(activity, null);
	}

	@Override
	public void onStart(Activity activity) {
		replaceBead(activity, null);
	}
}
