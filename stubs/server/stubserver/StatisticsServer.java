package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the usage-statistics server that ApiService calls (it can't be had): takes
 * rc2/ver (user), rc2/evn (one event count), rc2/evnlist (counts per event name, JSON in "data")
 * and gm/evndynamic (totals of an event over the last days), keeps every call it is sent and
 * answers {"head":{"code":..,"msg":..}} as the app's EventResult/UserResult/QueryEventResult read it.
 *
 * Run: java stubs/server/stubserver/StatisticsServer.java [port]   (default 18720, the port of the
 * app's statistics_base_url setting); it listens on this machine's loopback address only.
 */
public final class StatisticsServer {

    public static final int DEFAULT_PORT = 18720;

    /** One call the server took: its path (e.g. "rc2/evn"), its form or query fields, when. */
    public static final class Received {
        public final String path;
        public final Map<String, String> fields;
        public final long time;

        Received(String path, Map<String, String> fields, long time) {
            this.path = path;
            this.fields = fields;
            this.time = time;
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }

    private static final Pattern COUNT = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\\d+)");

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();

    public StatisticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The calls taken so far on a path, oldest first. */
    public synchronized List<Received> received(String path) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) out.add(r);
        }
        return Collections.unmodifiableList(out);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        Map<String, String> fields;
        String[] required;
        if (method.equals("POST") && path.equals("rc2/ver")) {
            required = new String[] {"uu", "ii", "app_ver"};
        } else if (method.equals("POST") && path.equals("rc2/evn")) {
            required = new String[] {"uu", "evn", "ii", "app_ver", "val"};
        } else if (method.equals("POST") && path.equals("rc2/evnlist")) {
            required = new String[] {"uu", "ii", "app_ver", "data"};
        } else if (method.equals("GET") && path.equals("gm/evndynamic")) {
            required = new String[] {"app_name", "evn_id", "last_days"};
        } else {
            reply(exchange, 404, "{\"head\":{\"code\":404,\"msg\":\"no such call\"}}");
            return;
        }
        if (method.equals("POST")) {
            fields = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else {
            String query = exchange.getRequestURI().getRawQuery();
            fields = parseForm(query == null ? "" : query);
        }
        for (String name : required) {
            if (fields.get(name) == null || fields.get(name).isEmpty()) {
                reply(exchange, 200, head(400, "missing " + name));
                return;
            }
        }
        if (path.equals("gm/evndynamic")) {
            reply(exchange, 200, query(fields));
            return;
        }
        Received r = new Received(path, fields, System.currentTimeMillis());
        synchronized (this) {
            received.add(r);
        }
        System.out.println("statistics: " + r);
        reply(exchange, 200, head(200, "ok"));
    }

    /** Totals of one event for one app over the last days, from the rc2/evn and rc2/evnlist calls kept. */
    private String query(Map<String, String> fields) {
        String app = fields.get("app_name");
        String event = fields.get("evn_id");
        long since;
        try {
            since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(Long.parseLong(fields.get("last_days")));
        } catch (NumberFormatException e) {
            return head(400, "bad last_days");
        }
        long total = 0;
        synchronized (this) {
            for (Received r : received) {
                if (r.time < since || !app.equals(r.fields.get("ii"))) continue;
                if (r.path.equals("rc2/evn") && event.equals(r.fields.get("evn"))) {
                    total += Long.parseLong(r.fields.get("val"));
                } else if (r.path.equals("rc2/evnlist")) {
                    Long count = counts(r.fields.get("data")).get(event);
                    if (count != null) total += count;
                }
            }
        }
        return "{\"head\":{\"code\":200,\"msg\":\"ok\"},\"data\":[{\"app_id\":" + quote(app)
                + ",\"evn_id\":" + quote(event) + ",\"val\":" + total + "}]}";
    }

    /** The {"name":count,...} object that rc2/evnlist carries in "data". */
    public static Map<String, Long> counts(String json) {
        Map<String, Long> out = new LinkedHashMap<>();
        Matcher m = COUNT.matcher(json);
        while (m.find()) {
            out.put(m.group(1).replace("\\\"", "\"").replace("\\\\", "\\"), Long.parseLong(m.group(2)));
        }
        return out;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String head(int code, String msg) {
        return "{\"head\":{\"code\":" + code + ",\"msg\":" + quote(msg) + "}}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StatisticsServer(port).start();
        System.out.println("statistics server on http://localhost:" + port + "/");
    }
}
