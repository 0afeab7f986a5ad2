/*
 * Pairs a Bead with its slot key. release calls b() once, ignoring IllegalArgumentException, then
 * drops the bead, so repeated releases and releasing EMPTY do nothing.
 */
package unnamed;

import jp.beyond.sdk.Bead;

class LoadedBead {
	static LoadedBead EMPTY = new LoadedBead();
	private Bead bead;
	public final String key;
	private LoadedBead(){
		this(null, null);
	}
	public LoadedBead(Bead bead, String key){
		this.bead = bead;
		this.key = key;
	}
	
	public Bead getBead(){
		return bead;
	}
	
	public void release(){
		if(bead != null){
			try {
				bead.b();
			} catch (IllegalArgumentException e){
				//何もしない
			}
			bead = null;
		}
	}
}
