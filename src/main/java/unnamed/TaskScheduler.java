package unnamed;

public interface TaskScheduler {
	/**
	 * The returned handle is the value isFinished takes.
	 */
	AdRequestHandle schedule(ResultListener listener);
	boolean isFinished(AdRequestHandle handle);
}
