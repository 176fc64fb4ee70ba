// Replacement for the game's CDN: serves the files of a local folder over HTTP on the loopback address.
package stubs.cdn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

/**
 * GET of a file under the root answers 200 with its bytes; every other request answers 404.
 */
public final class CdnServer {

    /** The port the app's fygame_cdn string points at. */
    public static final int DEFAULT_PORT = 18380;
    /** The served folder, relative to the working directory. */
    public static final String DEFAULT_ROOT = "stubs/cdn";

    private final HttpServer server;

    private CdnServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving {@code root} on 127.0.0.1:{@code port}; port 0 picks a free port. */
    public static CdnServer start(int port, File root) throws IOException {
        final Path base = root.toPath().toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    Path file = resolve(base, exchange);
                    if (file == null) {
                        exchange.sendResponseHeaders(404, -1);
                        return;
                    }
                    byte[] body = Files.readAllBytes(file);
                    String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                    exchange.getResponseHeaders().set("Content-Type",
                            type != null ? type : "application/octet-stream");
                    exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return new CdnServer(server);
    }

    /** The served file for a GET inside the root, or null. */
    private static Path resolve(Path base, HttpExchange exchange) {
        if (!"GET".equals(exchange.getRequestMethod())) {
            return null;
        }
        String path = exchange.getRequestURI().getPath();
        if (path == null) {
            return null;
        }
        try {
            Path file = base.resolve(path.replaceFirst("^/+", "")).normalize();
            if (!file.startsWith(base) || !Files.isRegularFile(file)) {
                return null;
            }
            return file;
        } catch (InvalidPathException e) {
            return null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: [port] [root folder]; defaults 18380 and stubs/cdn. Runs until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File root = new File(args.length > 1 ? args[1] : DEFAULT_ROOT);
        CdnServer cdn = start(port, root);
        System.out.println("CDN serving " + root.getAbsolutePath()
                + " at http://127.0.0.1:" + cdn.getPort() + "/");
    }
}
