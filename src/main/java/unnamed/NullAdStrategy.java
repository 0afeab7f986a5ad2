/*
 * Delegates no ad kind and has no delegate, so BeadAdManager uses the Bead caches.
 */
package unnamed;

public final class NullAdStrategy implements AdStrategy {

	public NullAdStrategy() {
	}

	@Override
	public boolean isDelegated(AdKind kind, String key) {
		return false;
	}

	@Override
	public AdDelegate getDelegate() {
		return null;
	}

}
