package unnamed;

public interface AdNetworkClient {
	/**
	 * The returned handle is the value cancel takes.
	 */
	AdRequestHandle schedule(ResultListener listener);
	boolean cancel(AdRequestHandle handle);
}
