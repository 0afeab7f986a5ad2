// Stand-in for the AWS services push registration talks to, Amazon Cognito Identity and Amazon SNS,
// which cannot be reached from here: an HTTPS server on 127.0.0.1 that answers the calls the served
// AWS SDK makes. Cognito: GetId and GetCredentialsForIdentity (unauthenticated identities, fresh
// random credentials). SNS: CreatePlatformEndpoint (one endpoint per token), GetEndpointAttributes,
// SetEndpointAttributes, Subscribe (one subscription per topic and endpoint) and Unsubscribe, kept
// in memory. start() points this JVM's AWS SDK at it through the SDK's own regions override setting
// (system property com.amazonaws.regions.RegionUtils.fileOverride: a regions file naming
// 127.0.0.1 and the port for every region; the SDK reads it once, so a restart takes the same
// port) and has HTTPS trust the server's certificate, which keytool makes for 127.0.0.1 at start.
package standin;

import com.amazonaws.regions.Regions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AwsStandIn implements HttpHandler {
    private static final String REGIONS_OVERRIDE = "com.amazonaws.regions.RegionUtils.fileOverride";
    private static final String HOST = "127.0.0.1";
    private static final String PASSWORD = "standin";
    private static final String SNS_XMLNS = "http://sns.amazonaws.com/doc/2010-03-31/";

    private final File dir;
    private HttpsServer server;
    // endpoint ARN -> attributes (Token, Enabled, CustomUserData)
    private final Map<String, Map<String, String>> endpoints = new LinkedHashMap<>();
    // subscription ARN -> {topic ARN, endpoint ARN}
    private final Map<String, String[]> subscriptions = new LinkedHashMap<>();

    private AwsStandIn(File dir) {
        this.dir = dir;
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one) and points the AWS SDK at it. */
    public static AwsStandIn start(int port) throws Exception {
        AwsStandIn standIn = new AwsStandIn(Files.createTempDirectory("aws-standin").toFile());
        standIn.dir.deleteOnExit();
        SSLContext ssl = standIn.makeSslContext();
        standIn.server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        standIn.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        standIn.server.createContext("/", standIn);
        standIn.server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        System.setProperty(REGIONS_OVERRIDE, standIn.writeRegionsFile().getPath());
        return standIn;
    }

    /** The SDK stays pointed at the port, where nothing answers now; the files go when the JVM exits. */
    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized String getEndpointToken(String endpointArn) {
        Map<String, String> attributes = endpoints.get(endpointArn);
        return attributes == null ? null : attributes.get("Token");
    }

    public synchronized int getEndpointCount() {
        return endpoints.size();
    }

    /** Endpoint ARNs subscribed to the topic. */
    public synchronized List<String> getSubscribers(String topicArn) {
        List<String> result = new ArrayList<>();
        for (String[] s : subscriptions.values()) {
            if (s[0].equals(topicArn)) {
                result.add(s[1]);
            }
        }
        return result;
    }

    private SSLContext makeSslContext() throws Exception {
        File keyStoreFile = new File(dir, "standin.p12");
        File log = new File(dir, "keytool.log");
        keyStoreFile.deleteOnExit();
        log.deleteOnExit();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", keyStoreFile.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=" + HOST, "-ext", "SAN=ip:" + HOST)
                .redirectErrorStream(true).redirectOutput(log).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed, see " + dir);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return ssl;
    }

    private File writeRegionsFile() throws IOException {
        String hostname = HOST + ":" + server.getAddress().getPort();
        StringBuilder xml = new StringBuilder("<XmlResponse><Regions>");
        for (Regions region : Regions.values()) {
            xml.append("<Region><Name>").append(region.getName()).append("</Name><Domain>amazonaws.com</Domain>");
            for (String service : new String[] {"sns", "cognito-identity"}) {
                xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>false</Http>")
                        .append("<Https>true</Https><Hostname>").append(hostname).append("</Hostname></Endpoint>");
            }
            xml.append("</Region>");
        }
        xml.append("</Regions></XmlResponse>");
        File file = new File(dir, "regions.xml");
        file.deleteOnExit();
        Files.write(file.toPath(), xml.toString().getBytes("UTF-8"));
        return file;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        Reply reply;
        try {
            // Requests are answered without checking their AWS signature, which real SNS rejects
            // when it does not verify.
            if (target != null) {
                reply = cognito(target.substring(target.indexOf('.') + 1), request);
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                reply = sns(parseForm(query == null ? request : query + "&" + request));
            }
        } catch (Exception e) {
            // A malformed request or a missing parameter gets a plain-text 400 with the Java
            // exception, not the JSON or XML error body the real services send.
            reply = new Reply(400, "text/plain", e.toString());
        }
        byte[] bytes = reply.body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private Reply cognito(String operation, String body) throws Exception {
        JSONObject request = (JSONObject) new JSONParser().parse(body);
        JSONObject reply = new JSONObject();
        if (operation.equals("GetId")) {
            // The pool id is only cut at its colon and never looked up, so any pool is accepted,
            // unlike Cognito, which answers ResourceNotFoundException for an unknown pool; an id
            // without a colon yields a bare UUID.
            String pool = (String) request.get("IdentityPoolId");
            reply.put("IdentityId", pool.substring(0, pool.indexOf(':') + 1) + UUID.randomUUID());
        } else if (operation.equals("GetCredentialsForIdentity")) {
            // Any identity id, even a missing one, gets credentials here, whereas Cognito answers
            // ResourceNotFoundException for an identity it never issued.
            JSONObject credentials = new JSONObject();
            credentials.put("AccessKeyId", "ASIA" + Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase());
            credentials.put("SecretKey", UUID.randomUUID().toString());
            credentials.put("SessionToken", UUID.randomUUID().toString());
            credentials.put("Expiration", System.currentTimeMillis() / 1000 + 3600);
            reply.put("IdentityId", request.get("IdentityId"));
            reply.put("Credentials", credentials);
        } else {
            reply.put("__type", "UnknownOperationException");
            reply.put("message", operation);
            return new Reply(400, "application/x-amz-json-1.1", reply.toJSONString());
        }
        return new Reply(200, "application/x-amz-json-1.1", reply.toJSONString());
    }

    private synchronized Reply sns(Map<String, String> p) {
        String action = p.get("Action");
        if ("CreatePlatformEndpoint".equals(action)) {
            // Any platform application ARN is accepted, where real SNS answers NotFound for one
            // that does not exist.
            String prefix = p.get("PlatformApplicationArn").replace(":app/", ":endpoint/") + "/";
            for (Map.Entry<String, Map<String, String>> e : endpoints.entrySet()) {
                // A known token returns its existing endpoint even when CustomUserData differs,
                // whereas real SNS then answers InvalidParameter because the endpoint exists with
                // different attributes.
                if (e.getKey().startsWith(prefix) && e.getValue().get("Token").equals(p.get("Token"))) {
                    return snsResult(action, element("EndpointArn", e.getKey()));
                }
            }
            String arn = prefix + UUID.randomUUID();
            Map<String, String> attributes = new HashMap<>();
            attributes.put("Token", p.get("Token"));
            attributes.put("Enabled", "true");
            if (p.containsKey("CustomUserData")) {
                attributes.put("CustomUserData", p.get("CustomUserData"));
            }
            endpoints.put(arn, attributes);
            return snsResult(action, element("EndpointArn", arn));
        } else if ("GetEndpointAttributes".equals(action)) {
            Map<String, String> attributes = endpoints.get(p.get("EndpointArn"));
            if (attributes == null) {
                return snsError(404, "NotFound", "Endpoint does not exist");
            }
            StringBuilder entries = new StringBuilder();
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                entries.append("<entry>").append(element("key", e.getKey())).append(element("value", e.getValue())).append("</entry>");
            }
            return snsResult(action, "<Attributes>" + entries + "</Attributes>");
        } else if ("SetEndpointAttributes".equals(action)) {
            Map<String, String> attributes = endpoints.get(p.get("EndpointArn"));
            if (attributes == null) {
                return snsError(404, "NotFound", "Endpoint does not exist");
            }
            for (int i = 1; p.containsKey("Attributes.entry." + i + ".key"); i++) {
                attributes.put(p.get("Attributes.entry." + i + ".key"), p.get("Attributes.entry." + i + ".value"));
            }
            return snsResult(action, null);
        } else if ("Subscribe".equals(action)) {
            // Neither the topic nor the Protocol parameter is checked, whereas real SNS answers
            // NotFound for an unknown topic and requires a protocol.
            String topic = p.get("TopicArn");
            String endpoint = p.get("Endpoint");
            if (!endpoints.containsKey(endpoint)) {
                return snsError(404, "NotFound", "Endpoint does not exist");
            }
            for (Map.Entry<String, String[]> e : subscriptions.entrySet()) {
                if (e.getValue()[0].equals(topic) && e.getValue()[1].equals(endpoint)) {
                    return snsResult(action, element("SubscriptionArn", e.getKey()));
                }
            }
            String arn = topic + ":" + UUID.randomUUID();
            subscriptions.put(arn, new String[] {topic, endpoint});
            return snsResult(action, element("SubscriptionArn", arn));
        } else if ("Unsubscribe".equals(action)) {
            if (subscriptions.remove(p.get("SubscriptionArn")) == null) {
                return snsError(404, "NotFound", "Subscription does not exist");
            }
            return snsResult(action, null);
        }
        return snsError(400, "InvalidAction", "Unknown action " + action);
    }

    private static Reply snsResult(String action, String result) {
        String xml = "<" + action + "Response xmlns=\"" + SNS_XMLNS + "\">"
                + (result == null ? "" : "<" + action + "Result>" + result + "</" + action + "Result>")
                + "<ResponseMetadata>" + element("RequestId", UUID.randomUUID().toString()) + "</ResponseMetadata>"
                + "</" + action + "Response>";
        return new Reply(200, "text/xml", xml);
    }

    private static Reply snsError(int status, String code, String message) {
        String xml = "<ErrorResponse xmlns=\"" + SNS_XMLNS + "\"><Error><Type>Sender</Type>" + element("Code", code)
                + element("Message", message) + "</Error>" + element("RequestId", UUID.randomUUID().toString())
                + "</ErrorResponse>";
        return new Reply(status, "text/xml", xml);
    }

    private static String element(String name, String text) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
