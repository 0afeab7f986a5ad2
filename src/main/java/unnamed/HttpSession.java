package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * The connection one HttpRequestTask runs its request on; closed when the task is done.
 */
class HttpSession {
    private final CloseableHttpClient client;

    /**
     * Secure sockets are set up only for an https request: the platform's own legacy
     * org.apache.http.conn.ssl classes clash with those of HttpClient 4.5.
     */
    HttpSession(String scheme) {
        RegistryBuilder<ConnectionSocketFactory> sockets = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory());
        if ("https".equals(scheme)) {
            sockets.register("https", SSLConnectionSocketFactory.getSocketFactory());
        }
        client = HttpClients.custom()
                .setConnectionManager(new BasicHttpClientConnectionManager(sockets.build()))
                .build();
    }

    HttpResponse execute(HttpUriRequest request) throws IOException {
        return client.execute(request);
    }

    void close() {
        try {
            client.close();
        } catch (IOException e) {
            // nothing left to release
        }
    }
}
