/*
 * Stand-in for the WMATA StationPrediction API, which can't be reached here. A small HTTP server
 * on 127.0.0.1 answers GET .../GetPrediction/<codes>?api_key=... with {"Trains":[...]}: the
 * trains of its own feed (trains.txt beside this file, one JSON train a line) whose LocationCode
 * is one of the comma-separated codes asked. A request without api_key is refused with 401.
 * Start by hand: java -cp target/classes predictionserver.PredictionServer [port]
 */
package predictionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PredictionServer implements HttpHandler {
    public static final String FEED = "stubs/predictionserver/trains.txt";
    private static final Pattern LOCATION_CODE = Pattern.compile("\"LocationCode\":\"([^\"]*)\"");

    private final List<String> feed;
    private final HttpServer server;

    public PredictionServer(int port, String feedPath) throws IOException {
        feed = Files.readAllLines(Paths.get(feedPath), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The URL that the client's wmata.api.url setting takes to reach this server. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/StationPrediction.svc/json/GetPrediction/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        int at = path.indexOf("/GetPrediction/");
        int status = 200;
        String body;
        if (at < 0) {
            status = 404;
            body = "{\"Message\":\"Not found\"}";
        } else if (query == null || !query.contains("api_key=")) {
            status = 401;
            body = "{\"Message\":\"Access denied: api_key missing\"}";
        } else {
            List<String> codes = Arrays.asList(path.substring(at + "/GetPrediction/".length()).split(","));
            StringBuilder trains = new StringBuilder();
            for (String train : feed) {
                Matcher m = LOCATION_CODE.matcher(train);
                if (m.find() && codes.contains(m.group(1))) {
                    trains.append(trains.length() == 0 ? "" : ",").append(train.trim());
                }
            }
            body = "{\"Trains\":[" + trains + "]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        PredictionServer server = new PredictionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, FEED);
        System.out.println("Serving predictions at " + server.apiUrl());
    }
}
