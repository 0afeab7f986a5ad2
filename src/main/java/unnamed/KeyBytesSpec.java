/*
 * Subclass of SecretKeySpec that adds nothing: both constructors forward the key bytes and
 * algorithm, and the second takes a slice given by offset and length.
 */
package unnamed;

import javax.crypto.spec.SecretKeySpec;

public class KeyBytesSpec extends SecretKeySpec {
	public KeyBytesSpec(byte[] key, String algorithm) {
		super(key, algorithm);
	}

	public KeyBytesSpec(byte[] key, int offset, int len, String algorithm) {
		super(key, offset, len, algorithm);
	}
}
