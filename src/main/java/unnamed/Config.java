package unnamed;

/**
 * Typed lookups for one environment, with defaults for absent keys.
 */
public interface Config {
    float getFloat(String str, float defaultValue);

    int getInt(String str, int defaultValue);

    String getEnvironment();

    String getString(String str);

    String getString(String str, String defaultValue);

    boolean getBoolean(String str, boolean defaultValue);
}
