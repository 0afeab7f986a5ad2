/*
 * Robolectric tests for the dialog-ad frame hosted by a support FragmentActivity. HostActivity
 * acts as both the provider and the delegate, so every callback the fragment makes lands in one
 * object whose recorded events and created view the tests read back. PlainFragment returns no
 * dialog factory, which checks that the base frame falls back to an ordinary dialog. Each test
 * shows a fragment, runs the pending transaction, and idles the main looper before it inspects the
 * dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An app showing its own dialog ad content in the SDK's dialog-ad frame. */
@RunWith(RobolectricTestRunner.class)
public class DialogAdFragmentTest {

    /**
     * getDelegate returns this activity, so the DialogAdData, the created ad view and the result
     * callbacks all come from the instance the test holds.
     */
    public static class HostActivity extends FragmentActivity implements DelegateProvider, DialogAdDelegate {
        /**
         * Appended to in call order. A close click is expected to produce "dismissing;" followed
         * by "result N;", where N is RESULT_CLOSE.
         */
        final StringBuilder events = new StringBuilder();
        /**
         * Holds the last view handed out by createView, so a test can check that the same instance
         * became the ad container's first child.
         */
        View adView;

        public DialogAdDelegate getDelegate(DialogAdFragment fragment) {
            return this;
        }

        public DialogAdData getDialogData(DialogAdFragment fragment) {
            return new DialogAdData() {
                public int getLayoutRes() {
                    return DialogAdLayoutIds.dialog_ad__actions_below;
                }

                public CharSequence getTitle() {
                    // The test reads this back from the dialog's title view, which shows that the
                    // title comes from this data object.
                    return "Today's pick";
                }

                public CharSequence getButtonLabel(int index) {
                    return null;
                }

                /** This app has no action buttons: any layout without them. */
                public int getActionsLayoutRes() {
                    return DialogAdLayoutIds.dialog_ad__element_header;
                }

                public int getButtonCount() {
                    return 0;
                }
            };
        }

        public void onResult(DialogAdFragment fragment, int result) {
            events.append("result ").append(result).append(';');
        }

        public void onDismissing(DialogAdFragment fragment) {
            events.append("dismissing;");
        }

        public View createView(DialogAdFragment fragment) {
            // A new view on each call replaces the one kept before, so adView always refers to the
            // most recent call.
            adView = new TextView(this);
            return adView;
        }
    }

    /** A frame whose content needs no dialog factory. */
    public static class PlainFragment extends BaseDialogFragment {
        protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(getActivity());
        }

        protected DialogFactory getDialogFactory() {
            // Returning null is the case frameWithoutFactoryShowsItsContentInAPlainDialog
            // exercises.
            return null;
        }
    }

    @Test
    public void frameWithoutFactoryShowsItsContentInAPlainDialog() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PlainFragment fragment = new PlainFragment();
        fragment.show(activity.getSupportFragmentManager(), "plain");
        // show only commits the transaction. Running it here creates the dialog before getDialog
        // is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragment.getDialog().isShowing());
        // The fragment view's root equals the dialog window's decor view, so the content sits
        // inside that dialog and not inside the activity.
        assertSame(fragment.getDialog().getWindow().getDecorView(), fragment.getView().getRootView());
    }

    @Test
    public void frameShowsTheAppsAdAndReportsClose() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DialogAdFragment fragment = DialogAdFragment.newInstance();
        fragment.show(activity.getSupportFragmentManager(), "dialog-ad");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs work posted to the main looper so that the title and the ad view are in place
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = fragment.getDialog();
        TextView title = dialog.findViewById(ViewIds.dialog_ad__title);
        assertEquals("Today's pick", title.getText().toString());
        ViewGroup adContainer = dialog.findViewById(ViewIds.dialog_ad__adview_container);
        assertSame(activity.adView, adContainer.getChildAt(0));

        dialog.findViewById(ViewIds.dialog_ad__close).performClick();
        // Idling again lets the dismissal and the delegate callbacks run before the dialog state
        // and the event order are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("dismissing;result " + DialogAdFragment.RESULT_CLOSE + ";", activity.events.toString());
    }
}
