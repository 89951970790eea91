package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on a free loopback
 * port. A request for a path is answered with the bytes of the same-named file in the folder it is
 * given (404 when there is none); the body of a POST is kept, by path. Starting it points the
 * app's backend setting (the system property backend.url) at it.
 */
public final class StandInBackend {

    public final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private final HttpServer server;

    private StandInBackend(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                posted.computeIfAbsent(path, p -> new ArrayList<>())
                        .add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            }
            File file = new File(folder, path);
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static StandInBackend start(File folder) throws IOException {
        StandInBackend backend = new StandInBackend(folder);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.server.getAddress().getPort());
        return backend;
    }

    public void stop() {
        server.stop(0);
    }
}
