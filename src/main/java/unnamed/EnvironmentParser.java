/*
 * Walks an XML resource once, recording the default environment name from an app-config element
 * and building a ConfigNode for every environment element, keyed by its name. Includes are
 * resolved against nodes already built, so an environment can only include ones that appear
 * earlier in the document. XmlConfig then picks one node by name through getNode.
 */
package unnamed;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class EnvironmentParser {
    private String environment;
    private Map<String, ConfigNode> nodes;

    static EnvironmentParser parse(XmlResourceParser x) throws IOException, XmlPullParserException {
        EnvironmentParser inst = new EnvironmentParser();
        inst.parseDocument(x);
        return inst;
    }

    private EnvironmentParser() {
    }

    String getEnvironment() {
        return this.environment;
    }

    /**
     * Order follows the HashMap and so is unspecified; XmlConfig uses this only to list the
     * choices in an error message.
     */
    String[] getEnvironmentNames() {
        String names[] = new String[this.nodes.size()];
        Set<String> keys = this.nodes.keySet();
        return keys.toArray(names);
    }

    Config getNode(String name) {
        return nodes.get(name);
    }

    private void parseDocument(XmlResourceParser x) throws IOException, XmlPullParserException {
        this.environment = null;
        this.nodes = new HashMap<>();
        // A start tag with a matching name is handled wherever it sits in the tree; all other
        // elements are ignored.
        for (int type = x.getEventType(); type != XmlPullParser.END_DOCUMENT; type = x.next()) {
            if (type == XmlPullParser.START_TAG) {
                String name = x.getName();
                if ("app-config".equals(name)) {
                    readAppConfig(x);
                    continue;
                }
                if ("environment".equals(name)) {
                    readEnvironment(x);
                }
            }
        }
    }

    private void readAppConfig(XmlResourceParser x) {
        // A later app-config element overwrites the name read from an earlier one.
        this.environment = x.getAttributeValue(XmlConfig.NAMESPACE, "environment");
    }

    private void readEnvironment(XmlResourceParser x) {
        String name = x.getAttributeValue(XmlConfig.NAMESPACE, "name");
        String includeString = x.getAttributeValue(XmlConfig.NAMESPACE, "include");
        List<ConfigNode> includes = includeString == null ? null : resolveIncludes(includeString);
        ConfigNode configNode = new ConfigNode(name, x, includes);
        // A duplicate name replaces the earlier node, though nodes that already included the
        // earlier one keep that reference.
        this.nodes.put(name, configNode);
    }

    private List<ConfigNode> resolveIncludes(String includeString) {
        List<ConfigNode> includes = new ArrayList<>();
        // Names are comma-separated and trimmed: "base, debug" yields lookups of "base" and
        // "debug" in that order, which also becomes the fallback order.
        String nodeNames[] = includeString.split(",");
        for (String entry : nodeNames) {
            String name = entry.trim();
            ConfigNode node = nodes.get(name);
            if (node == null) {
                throw new ConfigException("no environment named '" + name + "' is defined to include");
            }
            includes.add(node);
        }
        return includes;
    }
}
