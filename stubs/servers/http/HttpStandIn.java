// Stand-in for the HTTP servers the app calls: ilink's service hosts (http://ilink.service.example:85/,
// http://webapp.service.example:85/) and the Wi-Fi button's set-up page (http://192.168.4.1/Configs?...).
// It prints each request line it receives and answers 200 with a short body.
// Run by hand:  java stubs/servers/http/HttpStandIn.java 8085
// Point the app at it with the JVM's proxy setting, so that no named host is contacted:
//   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8085
// (requests then arrive in proxy form, "GET http://host/path", and are printed with their host).
package http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class HttpStandIn {
    /** Each request received, as "METHOD absolute-URI". */
    public final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
    /** The status of the answers (200; a test may set an error status). */
    public volatile int status = 200;
    private final HttpServer server;

    public HttpStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String full = uri.isAbsolute() ? uri.toString() : "http://" + ex.getRequestHeaders().getFirst("Host") + uri;
        String line = ex.getRequestMethod() + " " + full;
        System.out.println(line);
        requests.add(line);
        int code = status;
        byte[] body = (code == 200 ? "OK" : "Error " + code).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpStandIn s = new HttpStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("HTTP stand-in on 127.0.0.1:" + s.port());
    }
}
