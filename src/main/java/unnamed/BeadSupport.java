/*
 * Static holder for a global enable flag, the shared exit and optional caches, and a cached check
 * that the Bead SDK class can be loaded.
 */
package unnamed;

import android.text.TextUtils;

import jp.beyond.sdk.Bead;

public class BeadSupport {
	private static boolean enabled = true;
	private static ExitBeadCache exitCache = new ExitBeadCache();
	private static OptionalBeadCache optionalCache = new OptionalBeadCache();
	private static Boolean sdkPresent;
	
	public static boolean isEnabled(){
		return enabled;
	}
	public static void setEnabled(boolean enabled){
		BeadSupport.enabled = enabled;
	}
	public static ExitBeadCache getExitCache(){
		return exitCache;
	}
	public static OptionalBeadCache getOptionalCache(){
		return optionalCache;
	}
	public static boolean isSdkPresent(){
		if(sdkPresent != null){
			return sdkPresent;
		}
		try {
			// Class.forName either returns the class or throws, so a class that is found yields
			// true.
			sdkPresent = Class.forName("jp.beyond.sdk.Bead") != null;
		} catch (ClassNotFoundException e) {
			sdkPresent = false;
		}
		return sdkPresent;
	}
	public static Bead createBead(String key){
		// Returns null for an empty or null key, when disabled, or without the SDK; Bead.a runs
		// only after all three checks pass.
		return !TextUtils.isEmpty(key) && isEnabled() && isSdkPresent() ? Bead.a(key) : null;
	}
	public static Bead createBead(String key, int num){
		return !TextUtils.isEmpty(key) && isEnabled() && isSdkPresent() ? Bead.a(key, num) : null;
	}

}
