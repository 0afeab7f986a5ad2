/*
 * Subclass of RSAPublicKeySpec that passes the modulus and public exponent straight to it.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.RSAPublicKeySpec;

public class RsaKeySpec extends RSAPublicKeySpec {
    public RsaKeySpec(BigInteger modulus, BigInteger publicExponent) {
        super(modulus, publicExponent);
    }
}
