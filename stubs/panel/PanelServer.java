package panel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the app's panel server, which can't be had here. It serves the panel API that the
 * app calls (api.php and api-analytics.php) from the data file beside it, filtering by id and by
 * category, answers 404 with {"status":"failed"} for an unknown id, and records analytics posts.
 * A test can hold its answers back for a while, as a slow panel would.
 * It binds 127.0.0.1 only, on the given port (0 = any free one).
 */
public final class PanelServer {

    public static final Path DATA_FILE = Path.of("stubs", "panel", "panel-data.json");

    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, String>> analyticsPosts = new CopyOnWriteArrayList<>();
    private volatile CountDownLatch answerGate = new CountDownLatch(0);

    private PanelServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA_FILE)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", this::handleApi);
        server.createContext("/api-analytics.php", this::handleAnalytics);
        server.createContext("/", exchange -> send(exchange, 404, failed()));
        server.start();
    }

    public static PanelServer start(int port) throws IOException {
        return new PanelServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Each analytics post's form fields, in the order they came. */
    public List<Map<String, String>> analyticsPosts() {
        return analyticsPosts;
    }

    /** Holds every api.php answer until releaseAnswers(), as a slow panel would. */
    public void holdAnswers() {
        answerGate = new CountDownLatch(1);
    }

    public void releaseAnswers() {
        answerGate.countDown();
    }

    public void stop() {
        releaseAnswers();
        server.stop(0);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            answerGate.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (!query.containsKey("api_key")) {
            send(exchange, 401, failed());
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        String id = query.get("id");
        if (query.containsKey("get_categories")) {
            answer.add("categories", data.get("categories"));
        } else if (query.containsKey("get_category_posts")) {
            if (find("categories", "category_id", id) == null) {
                send(exchange, 404, failed());
                return;
            }
            JsonArray channels = new JsonArray();
            for (JsonElement channel : data.getAsJsonArray("channels")) {
                if (channel.getAsJsonObject().get("category_id").getAsString().equals(id)) {
                    channels.add(channel);
                }
            }
            answer.add("channels", channels);
        } else if (query.containsKey("get_events")) {
            answer.add("events", data.get("events"));
        } else if (query.containsKey("get_movies")) {
            answer.add("movies", data.get("movies"));
        } else if (query.containsKey("get_movie_detail")) {
            JsonObject movie = find("movies", "movie_id", id);
            if (movie == null) {
                send(exchange, 404, failed());
                return;
            }
            answer.add("post", movie);
        } else if (query.containsKey("get_series")) {
            answer.add("series", data.get("series"));
        } else if (query.containsKey("get_series_detail")) {
            JsonObject series = find("series", "series_id", id);
            if (series == null) {
                send(exchange, 404, failed());
                return;
            }
            JsonArray related = new JsonArray();
            for (JsonElement other : data.getAsJsonArray("series")) {
                if (other != series) {
                    related.add(other);
                }
            }
            answer.add("series", series);
            answer.add("episodes", series.get("episodes"));
            answer.add("related", related);
        } else if (query.containsKey("get_settings")) {
            answer.add("settings", data.get("settings"));
        } else {
            send(exchange, 404, failed());
            return;
        }
        send(exchange, 200, answer);
    }

    private void handleAnalytics(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, failed());
            return;
        }
        analyticsPosts.add(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        send(exchange, 200, answer);
    }

    private JsonObject find(String list, String idField, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(idField).getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Decodes a query string or form body into its fields; null or empty gives none. */
    public static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static JsonObject failed() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failed");
        return answer;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
