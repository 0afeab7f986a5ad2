/*
 * An AdCallback whose methods all do nothing, for callers that ignore outcomes.
 */
package unnamed;

public class EmptyAdCallback implements AdCallback {

	public EmptyAdCallback() {
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onShown() {
	}

	@Override
	public void onClosed(boolean closed) {
	}

}
