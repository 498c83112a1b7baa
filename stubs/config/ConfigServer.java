// Stand-in for the config server, which can't be had here: serves this folder (the config and the
// guides' images) on 127.0.0.1. In a served .json file, "{server}" becomes the server's address.
package config;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    public static final Path ROOT = Path.of("stubs", "config");

    /** Starts the server on a free port; its address is address(server). */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = file.toString().endsWith(".json")
                        ? read(server, file).getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A .json file of this folder as the server serves it. */
    public static String read(HttpServer server, Path file) throws IOException {
        return Files.readString(file).replace("{server}", address(server));
    }
}
