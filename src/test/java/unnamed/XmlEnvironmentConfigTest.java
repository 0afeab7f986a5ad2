/*
 * Checks how XmlConfig reads one environment from an XML document given as an XmlResourceParser.
 * The root's namespaced environment attribute picks the environment, and x:include lists other
 * environments whose attributes supply the values it lacks. An unknown environment name is refused
 * with ConfigException, and so is an include naming an environment that is declared later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/**
 * The Robolectric runner supplies a working android.util.Xml pull parser, which the parser helper
 * needs.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlEnvironmentConfigTest {
    /**
     * The root picks staging, which includes base and then logging and sets its own port.
     */
    static final String DOC = "<app-config xmlns:x=\"" + XmlConfig.NAMESPACE + "\" x:environment=\"staging\">"
            + "<environment x:name=\"base\" host=\"127.0.0.1\" port=\"8080\" debug=\"no\" ratio=\"0.5\"/>"
            + "<environment x:name=\"logging\" debug=\"YES\" level=\"0x1F\"/>"
            + "<environment x:name=\"staging\" x:include=\"base, logging\" port=\"9090\"/>"
            + "</app-config>";

    /** The environment the document names, with values from its includes. */
    @Test
    public void loadsNamedEnvironmentWithIncludes() throws Exception {
        Config config = XmlConfig.load(parser(DOC));
        assertEquals("staging", config.getEnvironment());
        // Staging's own 9090 wins over the 8080 that base would give.
        assertEquals(9090, config.getInt("port", 0));
        assertEquals("127.0.0.1", config.getString("host"));
        // includes are asked in order: base's "no" before logging's "YES"
        assertFalse(config.getBoolean("debug", true));
        // The test expects the hex text 0x1F to be read as 31.
        assertEquals(31, config.getInt("level", 0));
        assertEquals(0.5f, config.getFloat("ratio", 0f), 0f);
        assertNull(config.getString("absent"));

        // Asking for logging by name ignores the root's choice, and logging includes nothing, so
        // base's port is absent.
        Config logging = XmlConfig.loadEnvironment(parser(DOC), "logging");
        assertTrue(logging.getBoolean("debug", false));
        assertNull(logging.getString("port"));
        // The test expects a value that is not a boolean word to give the supplied default.
        assertTrue(config.getBoolean("host", true));
    }

    @Test
    public void unknownEnvironmentsAndIncludesAreRefused() throws Exception {
        try {
            XmlConfig.loadEnvironment(parser(DOC), "production");
            fail();
        } catch (ConfigException e) {
            // The refusal message must mention logging, one of the environments the document does
            // define.
            assertTrue(e.getMessage(), e.getMessage().contains("logging"));
        }
        try {
            // Here a includes b before b is declared, and the test expects that to fail.
            XmlConfig.load(parser("<app-config xmlns:x=\"" + XmlConfig.NAMESPACE + "\">"
                    + "<environment x:name=\"a\" x:include=\"b\"/><environment x:name=\"b\"/></app-config>"));
            fail();
        } catch (ConfigException expected) {
        }
    }

    /** The document as an XmlResourceParser, as Resources.getXml would give it. */
    private static XmlResourceParser parser(String xml) throws Exception {
        final XmlPullParser pull = Xml.newPullParser();
        // Namespace processing must be on so that the x: attributes resolve to
        // XmlConfig.NAMESPACE.
        pull.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        pull.setInput(new StringReader(xml));
        return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
                new Class<?>[] {XmlResourceParser.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        // Each call goes to the XmlPullParser method with the same name and
                        // parameter types, so only methods that XmlResourceParser shares with
                        // XmlPullParser can be answered.
                        return XmlPullParser.class.getMethod(m.getName(), m.getParameterTypes()).invoke(pull, args);
                    }
                });
    }
}
