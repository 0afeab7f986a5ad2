/*
 * Adapts ExitBeadCache to ExitAd. It never loads a bead itself and reports loaded and ready only
 * while the cache holds a current exit bead; showWithExit turns that bead's click listeners into
 * ExitChoice callbacks.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import jp.beyond.sdk.Bead;

public class BeadExitAd implements ExitAd {
	private ExitBeadCache cache;
	@SuppressWarnings("unused") // コンストラクタ隠蔽用
	private BeadExitAd(){
		// なにもしない
	}
	public BeadExitAd(ExitBeadCache cache){
		this.cache = cache;
	}
	
	@Override
	public boolean load(Activity activity, AdLoadListener loadListener) {
		// Succeeds only if an earlier ExitBeadCache.loadBead left a current bead.
		return cache.getCurrentBead() != null;
	}

	@Override
	public boolean showWithExit(Activity activity, final AdExitListener listener) {
		Bead bead = cache.getCurrentBead();
		if(bead == null){
			return false;
		} else {
			// The b listener reports Cancel and the a listener reports Exit, matching BeadAdManager's
			// mapping.
			bead.b(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onExitChoice(BeadExitAd.this, ExitChoice.Cancel);
				}
			});
			bead.a(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onExitChoice(BeadExitAd.this, ExitChoice.Exit);
				}
			});
			// Returns the result of bead.b(activity); the method returned false earlier if no bead
			// is cached.
			return bead.b(activity);
		}
	}

	@Override
	public boolean isReady() {
		return cache.getCurrentBead() != null;
	}

	@Override
	public void destroy() {
		// do nothing
	}

}
