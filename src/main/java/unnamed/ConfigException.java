/*
 * Unchecked error for a missing or unknown configuration environment.
 */
package unnamed;

public final class ConfigException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    ConfigException(String message) {
        super(message);
    }
}
