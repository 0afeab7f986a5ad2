package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base DialogFragment that takes care of basic decisions around the content view.
 * Additionally, it abstracts the decision whether to create a dialog instance by
 * itself or whether the view is inlined (and must be managed by the container).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Whether the view is inlined into the container.
     */
    private boolean inlineContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // In dialog mode with a factory, no view is returned here, because onCreateDialog builds
        // the content and the factory wraps it. Otherwise the content is inflated into the
        // container.
        if (getShowsDialog() && getDialogFactory() != null) {
            inlineContent = false;
            view = null;
        }
        else {
            inlineContent = true;
            view = createContentView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;

        // The dialog is made before onCreateView runs, so the factory is asked here as well. With
        // one, the content is built here without a container and wrapped by it.
        if (inlineContent || getDialogFactory() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        else {
            // The activity's inflater is used because there is no container at this point.
            View view = createContentView(getActivity().getLayoutInflater(), null, savedInstanceState);
            dialog = getDialogFactory().createDialog(view);
        }

        return dialog;
    }

    /**
     * @param inflater our inflater, use it instead of the system one
     * @param container if from onCreateDialog, this will be null
     * @param savedInstanceState the bundle given to any onCreate method
     * @return the view or null if not ready
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Returns the dialog factory used to create a dialog for the view.
     * If null, the view will only be rendered unwrapped into the
     * container.
     */
    protected abstract DialogFactory getDialogFactory();

}
