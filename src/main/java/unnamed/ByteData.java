/*
 * Abstract public byte array plus length; only same-package subclasses can construct it.
 */
package unnamed;

public abstract class ByteData {
	public byte data[];
	public int length;

	ByteData() {
	}
}
