/*
 * The layout, title and button labels that a DialogAdFragment reads from its delegate.
 */
package unnamed;

public interface DialogAdData {
	int getLayoutRes();
	CharSequence getTitle();
	CharSequence getButtonLabel(int index);
	int getActionsLayoutRes();
	int getButtonCount();
}
