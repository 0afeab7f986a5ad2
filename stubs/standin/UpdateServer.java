// Stand-in for the vendor SDK's update server (asked by unnamed.UpdateCheckRunner, APKs fetched by
// unnamed.HttpDownloader). Serves, on 127.0.0.1 only, the update info in a JSON data file
// (stubs/standin/update/updates.json) and the APK files named there, from the data file's folder.
//   GET /update?package=P      update info for package P as UpdateInfoImpl parses it, or 404
//   GET /apk/NAME              the bytes of file NAME, or 404
// Run: java -cp <classes>:<json-simple.jar> standin.UpdateServer PORT [DATA_FILE]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class UpdateServer {
    private final HttpServer server;
    private final File dataFile;

    /** Port 0 picks a free port; see getPort(). */
    public UpdateServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/update", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveInfo(exchange);
            }
        });
        server.createContext("/apk/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveApk(exchange);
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

    /** The base URL an app passes to the update checker. */
    public String getUpdateUrl() {
        return "http://127.0.0.1:" + getPort() + "/update";
    }

    private void serveInfo(HttpExchange exchange) throws IOException {
        String packageName = SdkServer.queryParameter(exchange.getRequestURI().getRawQuery(), "package");
        JSONObject entry = null;
        if (packageName != null) {
            try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
                entry = (JSONObject) ((JSONObject) new JSONParser().parse(in)).get(packageName);
            } catch (ParseException e) {
                throw new IOException("bad data file " + dataFile, e);
            }
        }
        if (entry == null) {
            SdkServer.send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        JSONObject info = new JSONObject();
        info.putAll(entry);
        info.remove("apk");
        info.put("package", packageName);
        if (entry.get("apk") != null) {
            info.put("downloadUri", "http://127.0.0.1:" + getPort() + "/apk/" + entry.get("apk"));
        }
        SdkServer.send(exchange, 200, info.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void serveApk(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        File apk = new File(dataFile.getAbsoluteFile().getParentFile(), name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !apk.isFile()) {
            SdkServer.send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        SdkServer.send(exchange, 200, Files.readAllBytes(apk.toPath()), "application/vnd.android.package-archive");
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File data = new File(args.length > 1 ? args[1] : "stubs/standin/update/updates.json");
        UpdateServer server = new UpdateServer(port, data);
        server.start();
        System.out.println("update server on " + server.getUpdateUrl());
    }
}
