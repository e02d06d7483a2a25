/*
 * Stand-in for the app's medal server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the medal table's POST with {"data":[{"COUNTRY","GOLD","SILVER","BRONCE","TOTAL"}]}
 * computed from a medals file of "country,gold,silver,bronze" lines. TOTAL is the sum, and rows
 * are ranked by gold, then silver, then bronze.
 *
 * Run: java stubs/medalserver/MedalServer.java PORT stubs/medalserver/medals.txt
 */
package medalserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;

public class MedalServer {

    static final String PATH = "/ag//api/listdataagstanding.php";

    /** Starts the server on the port (0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port, Path medals) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            boolean known = exchange.getRequestMethod().equals("POST")
                    && exchange.getRequestURI().getRawPath().equals(PATH);
            byte[] body = (known ? table(medals) : "not found").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", known ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The reply for the medals file, read anew for each request. */
    static String table(Path medals) throws IOException {
        List<int[]> counts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(medals, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",");
            int gold = Integer.parseInt(f[1].trim()), silver = Integer.parseInt(f[2].trim()),
                    bronze = Integer.parseInt(f[3].trim());
            counts.add(new int[]{names.size(), gold, silver, bronze});
            names.add(f[0].trim());
        }
        counts.sort(Comparator.<int[]>comparingInt(c -> -c[1]).thenComparingInt(c -> -c[2])
                .thenComparingInt(c -> -c[3]));
        StringJoiner rows = new StringJoiner(",", "{\"data\":[", "]}");
        for (int[] c : counts) {
            rows.add(String.format("{\"COUNTRY\":\"%s\",\"GOLD\":\"%d\",\"SILVER\":\"%d\",\"BRONCE\":\"%d\",\"TOTAL\":\"%d\"}",
                    names.get(c[0]).replace("\"", "\\\""), c[1], c[2], c[3], c[1] + c[2] + c[3]));
        }
        return rows.toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Medal server on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }
}
