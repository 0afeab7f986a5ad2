package unnamed;

/**
 * In BeadAdManager, onClosed(true) comes from the bead's a listener.
 */
public interface AdCallback {

	void onFailed();
	
	void onClosed(boolean closed);

	void onShown();

}
