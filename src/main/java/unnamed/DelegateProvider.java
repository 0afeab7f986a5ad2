/*
 * Supplies the DialogAdDelegate for a DialogAdFragment when the target fragment is not itself a
 * delegate.
 */
package unnamed;

public interface DelegateProvider {
	DialogAdDelegate getDelegate(DialogAdFragment fragment);
}
