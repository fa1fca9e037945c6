// Stand-in for the ad-event backend that com.evlavio.main.ApiConfig points at, which can't be had.
// It records and prints each event and error report, one line each, and answers the settings and
// reward-config GETs from data.properties beside it. Start: java stubs/backend/BackendServer.java 8080
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Pattern FIELD = Pattern.compile("\"([^\"]+)\":(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}]*)");

    /** Each event and report received, as printed: its kind, then its fields as name=value. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final Properties data = new Properties();
    private final HttpServer server;

    public BackendServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/event/", this::record);
        server.createContext("/report/", this::record);
        server.createContext("/settings/", exchange -> answer(exchange, "settings"));
        server.createContext("/reward/config/", exchange -> answer(exchange, "reward"));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private void record(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder(lastSegment(exchange));
        Matcher field = FIELD.matcher(body);
        while (field.find()) {
            line.append(' ').append(field.group(1)).append('=')
                    .append(field.group(3) != null ? field.group(3) : field.group(2));
        }
        received.add(line.toString());
        System.out.println("backend: " + line);
        reply(exchange, 200, "{}");
    }

    /** {"data": {...}} from the entries "kind.id.name"; a fetchInterval becomes the nextFetchTime. */
    private void answer(HttpExchange exchange, String kind) throws IOException {
        String prefix = kind + "." + lastSegment(exchange) + ".";
        StringJoiner fields = new StringJoiner(",", "{\"data\":{", "}}");
        boolean found = false;
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                found = true;
                String name = key.substring(prefix.length());
                String value = data.getProperty(key);
                if (name.equals("fetchInterval")) {
                    name = "nextFetchTime";
                    value = String.valueOf(System.currentTimeMillis() + Long.parseLong(value));
                }
                fields.add("\"" + name + "\":" + (value.matches("-?\\d+") ? value : "\"" + value + "\""));
            }
        }
        reply(exchange, found ? 200 : 404, found ? fields.toString() : "{}");
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]), Path.of("stubs/backend/data.properties"));
        System.out.println("backend: listening on port " + backend.port());
    }
}
