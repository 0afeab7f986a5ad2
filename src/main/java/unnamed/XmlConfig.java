/*
 * Entry point that parses an XML resource into environments and returns the one chosen by the
 * caller or, failing that, by the document's app-config element. Missing or unknown names raise
 * ConfigException; the word sets below decide how ConfigNode reads booleans.
 */
package unnamed;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParserException;

public class XmlConfig {
    public static final String NAMESPACE = "http://schemas.app.example/apk/res/android";
    /**
     * Initialized in its declaration, before the static block adds to it; holds lowercase words
     * only, since ConfigNode lowercases a value before checking it.
     */
    static final Set<String> TRUE_VALUES = new TreeSet<>();
    static final Set<String> FALSE_VALUES;

    public static Config load(XmlResourceParser resource) throws IOException, XmlPullParserException {
        return loadEnvironment(resource, null);
    }

    public static Config loadEnvironment(XmlResourceParser resource, String environment) throws IOException, XmlPullParserException {
        String name;
        EnvironmentParser parser = EnvironmentParser.parse(resource);
        if (environment != null) {
            name = environment;
        } else if ((name = parser.getEnvironment()) == null) {
            throw new ConfigException("environment is not specified");
        }

        Config config = parser.getNode(name);
        if (config == null) {
            // The message lists every defined name, for example "available environments are: dev,
            // prod", in unspecified order.
            throw new ConfigException("definition for '" + name + "' environment is not found.  " + "available environments are: " + TextUtils.join(", ", parser.getEnvironmentNames()));
        }
        return config;
    }

    static {
        TRUE_VALUES.add("true");
        TRUE_VALUES.add("t");
        TRUE_VALUES.add("yes");

        FALSE_VALUES = new TreeSet<>();
        FALSE_VALUES.add("false");
        FALSE_VALUES.add("f");
        FALSE_VALUES.add("nil");
        FALSE_VALUES.add("no");
    }
}
