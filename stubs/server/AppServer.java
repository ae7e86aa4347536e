/*
 * Stand-in for the app's own server, on loopback only. A request with a bb (package) parameter gets
 * that app's settings file, bb + ".json"; any other request gets the file at its path. Both come from
 * the folder given to start. The app's address reaches it through the JVM's proxy setting, which
 * start points at it.
 */
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            Matcher bb = Pattern.compile("(?:^|&)bb=([^&]*)").matcher(uri.getQuery() == null ? "" : uri.getQuery());
            File file = new File(folder, bb.find() ? bb.group(1) + ".json" : uri.getPath());
            System.out.println("server: " + (file.isFile() ? "sent " : "has no ") + file.getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
