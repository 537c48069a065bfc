/*
 * Serves feedback/upload and feedback/send through one handler on the loopback address, keeping
 * uploaded files and feedback in memory only, so all of it is lost when the server stops. Bad
 * input still gets HTTP 200, with the failure given as code 400 in the JSON; unknown paths and any
 * non-POST request get HTTP 404. Uploaded files are kept as count-name: for example, the third
 * upload of a.png is kept as 2-a.png.
 */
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

/**
 * Stands in for the maker's feedback server that FeedbackUploader calls (it can't be had): takes
 * POST feedback/upload?name=.. (one attached file as the body; answers the name it keeps it under)
 * and POST feedback/send (form fields pkg, app_ver, model, sdk, content, files; content must not be
 * empty), keeps every feedback it is sent and answers {"code":..,"msg":..}.
 *
 * Run: java stubs/server/stubserver/FeedbackServer.java [port]   (default 18721, the port of the
 * app's feedback_base_url setting); it listens on this machine's loopback address only.
 */
public final class FeedbackServer {

    public static final int DEFAULT_PORT = 18721;

    private final HttpServer server;
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    public FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The feedback taken so far (the form fields of each feedback/send), oldest first. */
    public synchronized List<Map<String, String>> feedback() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (!exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 404, answer(404, "no such call", null));
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.equals("feedback/upload")) {
            String query = exchange.getRequestURI().getRawQuery();
            String name = parseForm(query == null ? "" : query).get("name");
            if (name == null || name.isEmpty() || body.length == 0) {
                reply(exchange, 200, answer(400, "missing file", null));
                return;
            }
            String kept;
            synchronized (this) {
                kept = files.size() + "-" + name;
                files.put(kept, body);
            }
            reply(exchange, 200, answer(200, "ok", kept));
        } else if (path.equals("feedback/send")) {
            Map<String, String> fields = parseForm(new String(body, StandardCharsets.UTF_8));
            for (String required : new String[] {"pkg", "content"}) {
                String value = fields.get(required);
                if (value == null || value.trim().isEmpty()) {
                    reply(exchange, 200, answer(400, "missing " + required, null));
                    return;
                }
            }
            synchronized (this) {
                feedback.add(fields);
            }
            System.out.println("feedback: " + fields);
            reply(exchange, 200, answer(200, "ok", null));
        } else {
            reply(exchange, 404, answer(404, "no such call", null));
        }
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

    private static String answer(int code, String msg, String name) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + (name == null ? "" : ",\"name\":" + quote(name)) + "}";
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
        new FeedbackServer(port).start();
        System.out.println("feedback server on http://localhost:" + port + "/");
    }
}
