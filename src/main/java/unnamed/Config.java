/*
 * Typed read access to named settings of one selected environment, with caller-supplied defaults
 * for absent keys.
 */
package unnamed;

public interface Config {
    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    String getEnvironment();

    String getString(String key);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);
}
