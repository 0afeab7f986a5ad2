/*
 * Holds one environment's settings: the attributes of its XML element keyed by attribute name,
 * plus an ordered list of included environments consulted when a key is missing. getString does
 * the lookup and the boolean, float and int getters parse its result, so every typed read gets the
 * same include fallback.
 */
package unnamed;

import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ConfigNode implements Config {
    private String environment;
    private List<ConfigNode> includes;
    private Map<String, String> attributes;

    private ConfigNode() {
        this(null, null, null);
    }

    /**
     * Reads attributes from the parser's current element, so the parser must be positioned on that
     * start tag when this runs.
     */
    ConfigNode(String environment, XmlResourceParser x, List<ConfigNode> includes) {
        this.environment = environment;
        this.includes = includes;
        readAttributes(x);
    }

    private void readAttributes(XmlResourceParser x) {
        this.attributes = new HashMap<>();
        int count = x.getAttributeCount();
        for (int i = 0; i < count; i++) {
            this.attributes.put(x.getAttributeName(i), x.getAttributeValue(i));
        }
    }

    @Override
    public String getEnvironment() {
        return this.environment;
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String aDefault) {
        String value = this.attributes.get(key);
        if (value != null) {
            return value;
        }
        // Fall back to the included environments, in order.
        if (this.includes != null) {
            for (ConfigNode configNode : this.includes) {
                // Each include applies its own fallback recursively, so its includes are searched
                // before the next entry in this list.
                value = configNode.getString(key, null);
                if (value != null) {
                    return value;
                }
            }
        }
        return aDefault;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        if (value != null) {
            // Matching is case-insensitive: "Yes" gives true, "NIL" gives false, and unrecognised
            // text such as "maybe" returns the default.
            String lower = value.toLowerCase();
            if (XmlConfig.TRUE_VALUES.contains(lower)) {
                return true;
            }
            if (XmlConfig.FALSE_VALUES.contains(lower)) {
                return false;
            }
        }
        return defaultValue;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String value = getString(key);
        // A present but non-numeric value makes parseFloat throw NumberFormatException rather than
        // return the default.
        return value != null ? Float.parseFloat(value) : defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        int radix = 10;
        String value = getString(key);
        // Only the lowercase prefix 0x selects base 16: "0x1F" becomes "1F" and parses to 31,
        // while "12" parses in base 10 to 12.
        if (value != null && value.startsWith("0x")) {
            radix = 16;
            value = value.substring(2);
        }
        return value != null ? Integer.parseInt(value, radix) : defaultValue;
    }
}
