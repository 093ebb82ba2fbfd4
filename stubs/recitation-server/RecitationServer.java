// Stands in for the recitation server of Utils.BASE_URL (http://audio.example/mp3/), which can't be had here.
// It serves the mp3 files of a folder on this machine, laid out as that server's are (RECITER/CCCVVV.mp3), over
// HTTP on the loopback address, and prints its base URL, which Utils.BASE_URL is set to.
// Run: java stubs/recitation-server/RecitationServer.java FOLDER [PORT]   (PORT 0 or none: a free port)

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RecitationServer {

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mp3/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring("/mp3/".length())).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/mp3/");
    }
}
