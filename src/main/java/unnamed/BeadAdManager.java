/*
 * A single shared instance that routes exit and optional ad requests either to an AdDelegate or to
 * the Bead caches in BeadSupport. Each show method first asks the current AdStrategy whether that
 * kind (and, for keyed calls, that key) is delegated. If it is, the request goes to the strategy's
 * delegate; otherwise a cached Bead is loaded or shown. The callback variants go through showBead,
 * which turns the Bead's click listeners and its display result into AdCallback events.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.Locale;

import jp.beyond.sdk.Bead;

public class BeadAdManager {
	
	private static BeadAdManager INSTANCE = new BeadAdManager();
	/**
	 * Never null, because both the default and setStrategy's fallback delegate nothing, so every
	 * call reaches the Bead caches.
	 */
	private AdStrategy strategy = new NullAdStrategy();
	public static BeadAdManager getInstance(){
		return INSTANCE;
	}
	
	// delegates every ad kind unless the default locale is Japanese
	public AdStrategy wrapDelegate(final AdDelegate delegate){
		return new AdStrategy() {
			@Override
			public boolean isDelegated(AdKind kind, String key) {
				return !"ja".equals(Locale.getDefault().getLanguage());
			}
			
			@Override
			public AdDelegate getDelegate() {
				return delegate;
			}
		};
	}
	
	public AdStrategy getStrategy() {
		return strategy;
	}
	public void setStrategy(AdStrategy strategy) {
		this.strategy = strategy != null ? strategy : new NullAdStrategy();
	}
	private boolean isDelegated(AdKind kind, String key){
		return strategy.isDelegated(kind, key);
	}
	private AdDelegate getDelegate(){
		return strategy.getDelegate();
	}

	public void showExit(Activity activity, String beadKey){
		// Exit requests pass no key, so a strategy sees only the kind.
		if(isDelegated(AdKind.Exit, null)){
			getDelegate().showExit(activity);
		} else {
			BeadSupport.getExitCache().loadBead(activity, beadKey);
		}
	}

	public void showExitWithCallback(Activity activity,  AdCallback callback){
		if(isDelegated(AdKind.Exit, null)){
			getDelegate().showExitWithCallback(activity, callback);
		} else {
			// Shows whichever exit bead showExit last loaded; this method loads nothing itself.
			showBead(BeadSupport.getExitCache().getCurrentBead(), activity, callback);
		}
	}
	
	@Deprecated
	public void showOptional(Activity activity, String beadKey){
		if(isDelegated(AdKind.Optional, null)){
			getDelegate().showOptional(activity);
		} else {
			BeadSupport.getOptionalCache().showBeadByKey(activity, beadKey);
		}
	}

	public void showOptionalByKey(String key, Activity activity, String beadKey){
		if(isDelegated(AdKind.Optional, key)){
			getDelegate().showOptional(activity);
		} else {
			BeadSupport.getOptionalCache().loadBead(key, activity, beadKey);
		}
	}

	@Deprecated
	public void showOptionalWithCallback(Activity activity, AdCallback callback){
		if(isDelegated(AdKind.Optional, null)){
			getDelegate().showOptionalWithCallback(activity, callback);
		} else {
			showBead(BeadSupport.getOptionalCache().getBead(activity), activity, callback);
		}
	}

	public void showOptionalByKeyWithCallback(String key, Activity activity, AdCallback callback){
		if(isDelegated(AdKind.Optional, key)){
			getDelegate().showOptionalWithCallback(activity, callback);
		} else {
			showBead(BeadSupport.getOptionalCache().getBeadByKey(key), activity, callback);
		}
	}
	
	/**
	 * A missing bead reports onFailed without touching any listener. Otherwise both click
	 * listeners are attached before bead.b(activity) is called, and its boolean chooses onShown or
	 * onFailed.
	 */
	private void showBead(Bead bead, Activity activity, final AdCallback callback){
		if(bead == null){
			callback.onFailed();
		} else {
			bead.b(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClosed(false);
				}
			});
			bead.a(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClosed(true);
				}
			});
			if(bead.b(activity)){
				callback.onShown();
			} else {
				callback.onFailed();
			}
			
		}
	}

}
