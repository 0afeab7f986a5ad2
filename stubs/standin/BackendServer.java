// Stand-in for the app's web backend, which cannot be had. On 127.0.0.1 it serves:
//   POST /token_signin         idToken=...&userName=... signs the user in: keeps the name, sets a session cookie;
//   GET  /users_config_list    an HTML page whose first <pre> holds the server list (data file servers.json),
//                              HTML-escaped, a JSON array of {id, name_en, name_ja};
//   GET  /config_json/<id>     the same kind of page holding that server's configuration (data file
//                              config_<id>.json, a JSON object whose "config" is the VPN configuration text).
// The two pages need a signed-in session; unknown ids get 404.
// Start: java -cp <classes> standin.BackendServer PORT [DATA_DIR]   (DATA_DIR defaults to stubs/standin/data)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in answers 401 unless a POST form carries a non-empty idToken and a userName, which may be
 * empty. On success it stores a random 130-bit id, written in base 32, in the concurrent sessions
 * map. signedInUser uses the first session= cookie it finds, and both pages answer 403 when that
 * id is unknown. Sessions are never removed. A config id must be letters, digits, underscores or
 * hyphens and must name an existing file, else the answer is 404. sendFile trims the file and
 * HTML-escapes it before send wraps it in the page.
 */
public class BackendServer {
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/token_signin", this::signIn);
        server.createContext("/users_config_list", this::configList);
        server.createContext("/config_json/", this::configJson);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/standin/data")).start();
        System.out.println("backend stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    private void signIn(HttpExchange exchange) throws IOException {
        String idToken = null;
        String userName = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            // The app posts the values URL-encoded, as a form.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0)
                    continue;
                if (pair.startsWith("idToken="))
                    idToken = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                else if (pair.startsWith("userName="))
                    userName = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        if (idToken == null || idToken.isEmpty() || userName == null) {
            send(exchange, 401, "Sign-in failed");
            return;
        }
        String session = new BigInteger(130, random).toString(32);
        sessions.put(session, userName);
        exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/; HttpOnly");
        send(exchange, 200, "Signed in as " + escape(userName));
    }

    private void configList(HttpExchange exchange) throws IOException {
        if (signedInUser(exchange) == null) {
            send(exchange, 403, "Not signed in");
            return;
        }
        sendFile(exchange, new File(dataDir, "servers.json"));
    }

    private void configJson(HttpExchange exchange) throws IOException {
        if (signedInUser(exchange) == null) {
            send(exchange, 403, "Not signed in");
            return;
        }
        String id = exchange.getRequestURI().getPath().substring("/config_json/".length());
        File file = new File(dataDir, "config_" + id + ".json");
        if (!id.matches("[A-Za-z0-9_-]+") || !file.isFile()) {
            send(exchange, 404, "No server " + escape(id));
            return;
        }
        sendFile(exchange, file);
    }

    private String signedInUser(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies == null)
            return null;
        for (String header : cookies) {
            for (String cookie : header.split(";")) {
                String c = cookie.trim();
                if (c.startsWith("session="))
                    return sessions.get(c.substring("session=".length()));
            }
        }
        return null;
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        send(exchange, 200, "<pre>" + escape(content.trim()) + "</pre>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] page = ("<!DOCTYPE html>\n<html><body>" + body + "</body></html>\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
