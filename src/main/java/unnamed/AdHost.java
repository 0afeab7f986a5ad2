package unnamed;

import android.app.Activity;

/**
 * Host for an ad displaying component.
 *
 * This can be an activity or a fragment or something else.
 */
public interface AdHost {

    /**
     * @return the hosting activity
     */
    public Activity getActivity();

    /**
     * Called if the evaluation option has been chosen by the user.
     */
    public void onEvaluate();

    /**
     * Called when an ad is dismissed.
     */
    public void onDismiss();

}
