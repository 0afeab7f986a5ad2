// Stand-in for the vendor SDK's boot server (asked by unnamed.BootConfigFetcher) and for the ad
// network's access-log server (hit by unnamed.AccessLogClient). Serves, on 127.0.0.1 only:
//   GET /boot?bundleId=B&version=V   {"data1":true} when the data file (boot.json next to this
//                                    file) lists version V for bundle B, else {"data1":false}
//   GET /accesslog.php?site=S        records the hit and answers "ok"
// Every request is recorded (path and query, see getRequests()).
// Run: java -cp <classes>:<json-simple.jar> standin.SdkServer PORT [DATA_FILE]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Each handler first records the request URI under the object's lock, so getRequests hands back a
 * snapshot while requests keep arriving. The boot handler rereads the data file on every request
 * and takes the array under the bundleId key. data1 is true only when that array holds the exact
 * version string; a missing bundleId or key gives false, and a malformed file gives an
 * IOException. queryParameter returns the first decoded match. send passes -1 as the length for an
 * empty body, meaning no body.
 */
public class SdkServer {
    private final HttpServer server;
    private final File dataFile;
    private final List<String> requests = new ArrayList<String>();

    /** Port 0 picks a free port; see getPort(). */
    public SdkServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/boot", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                record(exchange);
                serveBoot(exchange);
            }
        });
        server.createContext("/accesslog.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                record(exchange);
                send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Path and query of every request so far, oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<String>(requests);
    }

    private synchronized void record(HttpExchange exchange) {
        requests.add(exchange.getRequestURI().toString());
    }

    private void serveBoot(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String bundleId = queryParameter(query, "bundleId");
        String version = queryParameter(query, "version");
        JSONArray versions = null;
        if (bundleId != null) {
            try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
                versions = (JSONArray) ((JSONObject) new JSONParser().parse(in)).get(bundleId);
            } catch (ParseException e) {
                throw new IOException("bad data file " + dataFile, e);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("data1", versions != null && versions.contains(version));
        send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String queryParameter(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File data = new File(args.length > 1 ? args[1] : "stubs/standin/boot.json");
        SdkServer server = new SdkServer(port, data);
        server.start();
        System.out.println("SDK boot/access-log server on http://127.0.0.1:" + port);
    }
}
