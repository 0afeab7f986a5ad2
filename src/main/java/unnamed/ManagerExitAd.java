/*
 * Adapts BeadAdManager's exit path to ExitAd. Showing always returns true, and the outcome arrives
 * through the listener: onFailed as Unknown, and a close as Exit or Cancel.
 */
package unnamed;

import android.app.Activity;

public class ManagerExitAd implements ExitAd {
	private BeadAdManager manager;
	@SuppressWarnings("unused") // コンストラクタ隠蔽用
	private ManagerExitAd(){
		// なにもしない
	}
	public ManagerExitAd(BeadAdManager manager){
		this.manager = manager;
	}
	
	@Override
	public boolean load(Activity activity, AdLoadListener loadListener) {
		// Loading is left to BeadAdManager, so this always reports success.
		return true;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean showWithExit(Activity activity, final AdExitListener listener) {
		manager.showExitWithCallback(activity, new AdCallback() {
			@Override
			public void onFailed() {
				// Reached, for instance, when BeadAdManager has no exit bead cached.
				listener.onExitChoice(ManagerExitAd.this, ExitChoice.Unknown);
			}
			
			// Showing alone produces no choice; only closing or failure does.
			@Override
			public void onShown() {
				// do nothing
			}
			
			@Override
			public void onClosed(boolean closed) {
				ExitChoice choice = closed ? ExitChoice.Exit : ExitChoice.Cancel;
				listener.onExitChoice(ManagerExitAd.this, choice);
			}
		});
		return true;
	}

	@Override
	public void destroy() {
		// do nothing
	}

}
