/*
 * Holds at most one RectangleAd. prepare creates and loads one only when none is held, take hands
 * out the held ad once it has loaded without giving up ownership, and release or destroy frees it
 * through destroy(). A held ad that hasn't loaded counts as still loading, so repeated prepare
 * calls don't start a second load.
 */
package unnamed;

import android.util.Log;

public class RectangleAdLoader {
	private static final String TAG = "RectangleAdLoader";
	
	private RectangleAdFactory factory;
	RectangleAd ad;
	private RectangleAdListener listener = new RectangleAdListener() {
		
		@Override
		public void onLoaded(RectangleAd ad) {
			Log.d(TAG, "onLoaded");
		}
		
		@Override
		public void onFailed(RectangleAd ad) {
			Log.d(TAG, "onFailed");
			// A failed ad is cleared only if it is still the held one, then destroyed, so the next
			// prepare creates a fresh ad.
			if(RectangleAdLoader.this.ad == ad){
				RectangleAdLoader.this.ad = null;
			}
			ad.destroy();
		}
	};

	@SuppressWarnings("unused")
	private RectangleAdLoader(){
		// デフォルトコンストラクタは呼ばれない
		super();
	}
	public RectangleAdLoader(RectangleAdFactory factory){
		super();
		this.factory = factory;
	}
	private boolean isLoaded(RectangleAd ad){
		return ad != null ? ad.isLoaded() : false;
	}
	
	/**
	 * 広告データを用意する
	 */
	public void prepare(){
		if(isLoaded(ad)){ 
			Log.d(TAG, "prepare: loaded");
			// 読み込み済みなにもしない
			return;
		} else if(ad != null){
			Log.d(TAG, "prepare: loading");
			// 読み込み中なにもしない
			return;
		} else {
			// 未読み込みならロードする
			ad = factory.createAd();
			// 念の為nullチェック
			if(ad != null){
				ad.setListener(listener);
				ad.load();
				Log.d(TAG, "prepare: load");
			}
			return;
		}
	}

	/**
	 * 広告データを取り出す。
	 * データがなければnullを返す。

	 * @return 広告データ or null
	 */
	public RectangleAd take(){
		RectangleAd current;
		if(isLoaded(ad)){
			current = ad;
			Log.d(TAG, "take: taken");
		} else {
			current = null;
		}
		return current;
	}

	/**
	 * 広告データを解放する。
	 * 
	 * @param usedAd すでに返却済みの広告データ。
	 * entryが同一の場合は解放されentryがnullに変更される。
	 */
	public void release(RectangleAd usedAd){
		// An ad other than the held one is ignored and not destroyed.
		if(usedAd != null && usedAd == ad){
			destroyAd(ad);
			ad = null;
		}
	}
	
	private void destroyAd(RectangleAd ad){
		if(ad != null){
			ad.destroy();
		}
	}

	/**
	 * loaderを破棄する。
	 */
	public void destroy(){
		destroyAd(ad);
		ad = null;
	}
		
}
