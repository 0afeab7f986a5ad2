/*
 * Single-method function from an input of type F to a result of type T.
 */
package unnamed;

interface Action<F, T> {
	T apply(F in);
}
