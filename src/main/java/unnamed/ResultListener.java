/*
 * Callbacks for an ad request handle: app info on success, an outcome on error.
 */
package unnamed;

public interface ResultListener {
	void onAppInfo(AdRequestHandle task, AppInfo info);
	void onError(AdRequestHandle task, TaskOutcome outcome);
}
