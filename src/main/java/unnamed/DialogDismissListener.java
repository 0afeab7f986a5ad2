package unnamed;

/**
 * Told when the push dialog has gone away, so the activity hosting it can finish.
 */
public interface DialogDismissListener {
    void onDismiss();
}
