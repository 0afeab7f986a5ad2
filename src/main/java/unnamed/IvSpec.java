/*
 * Subclass of IvParameterSpec that only forwards the given IV bytes to it.
 */
package unnamed;

import javax.crypto.spec.IvParameterSpec;

public class IvSpec extends IvParameterSpec {
    public IvSpec(byte iv[]) {
        super(iv);
    }
}
