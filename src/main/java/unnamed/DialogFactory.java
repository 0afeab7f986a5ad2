package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Interface for creating a dialog instance from a content view.
 */
public interface DialogFactory {

    /**
     * Creates a dialog instance wrapping the given content view.
     */
    Dialog createDialog(View contentView);

}
