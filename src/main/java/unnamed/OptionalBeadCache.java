/*
 * Keeps optional-ad beads under caller-chosen keys, each stored as a LoadedBead with its slot,
 * alongside the inherited per-activity map that the deprecated methods use. loadBead creates and
 * stores a bead per key, showByKey shows the stored bead with an optional close callback, and
 * removeBead releases it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import jp.beyond.sdk.Bead;

public class OptionalBeadCache extends BeadCache {

	private Map<String, LoadedBead> beadsByKey = new HashMap<>();

	public OptionalBeadCache() {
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

	@Deprecated
	@Override
	public boolean showCachedBead(Activity activity) {
		// Routes through the per-activity bead with no callback.
		return showWithCallback(activity, null);
	}

	private LoadedBead getEntry(String key) {
		LoadedBead entry = beadsByKey.get(key);
		// Missing keys resolve to EMPTY, whose bead is null.
		return entry != null ? entry : LoadedBead.EMPTY;
	}

	public Bead getBeadByKey(String key) {
		return getEntry(key).getBead();
	}

	@Deprecated
	public void putBead(String key, Bead bead) {
		putEntry(key, bead, null);
	}

	private void putEntry(String key, Bead bead, String slot) {
		LoadedBead entry = getEntry(key);
		// Storing the same bead again skips release but still replaces the entry with a new slot.
		// Passing null releases the bead and leaves the emptied entry in the map, so lookups
		// return null.
		if(entry.getBead() != bead){
			entry.release();
		}
		if (bead != null) {
			beadsByKey.put(key, new LoadedBead(bead, slot));
		}
	}

	@Deprecated
	public Bead showBeadByKey(Activity activity, String key) {
		return showBeadByKey(activity, key, 1);
	}
	@Deprecated
	public Bead showBeadByKey(Activity activity, String key, int modeOption) {
		// Here the key is used as the slot, and the bead goes to the per-activity map, not the
		// keyed one.
		return super.showBead(activity, BeadSupport.createBead(key, modeOption));
	}

	public Bead loadBead(String key, Activity activity, String slot) {
		return loadBead(key, activity, slot, 1);
	}

	public Bead loadBead(String key, Activity activity, String slot, int modeOption) {
		Bead bead = BeadSupport.createBead(slot, modeOption);
		// A refused creation keeps any earlier entry for the key.
		if (bead != null) {
			putEntry(key, bead, slot);
			bead.a(activity);
		}
		return bead;
	}

	public boolean showWithCallback(Activity activity, final Runnable callback) {
		return tryShowWithCallback(getBead(activity), activity, callback);
	}

	private boolean tryShowWithCallback(Bead bead, Activity activity, final Runnable callback) {
		if (bead != null) {
			// Only the b listener is set, and a null callback makes it do nothing.
			bead.b(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.run();
					}
				}
			});
		}
		return super.tryShow(bead, activity);
	}

	public boolean showByKey(String key, Activity activity) {
		return showByKeyWithCallback(key, activity, null);
	}

	public boolean showByKeyWithCallback(String key, Activity activity, final Runnable callback) {
		return tryShowWithCallback(getBeadByKey(key), activity, callback);
	}

	public void removeBead(String key) {
		putEntry(key, null, null);
	}
}
