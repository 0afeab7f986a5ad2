package unnamed;

public interface AdNetworkClient {
	/**
	 * The returned handle is the value isFinished takes.
	 */
	AdRequestHandle schedule(ResultListener listener);
	boolean isFinished(AdRequestHandle handle);
}
