/*
 * Decides, per ad kind and key, whether BeadAdManager forwards a request to a delegate.
 */
package unnamed;

public interface AdStrategy {

	public abstract boolean isDelegated(AdKind kind, String key);

	public abstract AdDelegate getDelegate();

}
