/*
 * Stand-in for the product's back end: the real REST service is not served, so this is a plain local
 * replacement. It listens on 127.0.0.1, answers the paths of the app's Retrofit interfaces (ApiService,
 * EpsApiService, CameraApi, TokenApi) relative to baseUrl(), and keeps its state in memory, seeded from
 * stubs/backend/seed.json (or the file named by the property eps.backend.seed).
 *
 * Rules kept for every call: a bearer token from POST token (client credentials of the seed) on all other
 * calls but the journal's pictures (media/...), else 401; a session opened by POST connect on the calls marked @SessionRequired (session id in
 * the path or in the body's idSession), else 403; refusals as the app's error body
 * {"keyMessage": ..., "level": ...} (WsErrorDto) with status 500. Routes: AccountRoutes, AlarmRoutes,
 * SettingsRoutes, CameraRoutes, JournalRoutes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    interface Handler {
        Object handle(Call call);
    }

    /** A refusal, sent as the app's error body. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String key;
        final String level;

        ApiError(int status, String key, String level) {
            super(key);
            this.status = status;
            this.key = key;
            this.level = level;
        }
    }

    /** A body that is not JSON (PDF, nothing). */
    record Raw(String type, byte[] bytes) {
    }

    private record Route(String method, String[] parts, boolean session, Handler handler) {
    }

    /** One request: path variables, JSON or form body, headers. */
    static final class Call {
        final Map<String, String> path = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String authorization;

        String path(String name) {
            return path.get(name);
        }

        JsonElement get(String name) {
            JsonElement value = body.get(name);
            if (value == null || value.isJsonNull()) throw error(400, "ERREUR", "TECHNICAL");
            return value;
        }

        String str(String name) {
            return get(name).getAsString();
        }

        String opt(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        long num(String name) {
            return get(name).getAsLong();
        }

        boolean bool(String name) {
            JsonElement value = body.get(name);
            return value != null && !value.isJsonNull() && value.getAsBoolean();
        }

        JsonObject obj(String name) {
            return get(name).getAsJsonObject();
        }

        JsonArray arr(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
        }
    }

    static final Gson GSON = new GsonBuilder().create();
    private static final Pattern RELATIVE_TIME = Pattern.compile("now([+-]\\d+)([dhm])");
    private static final Pattern MULTIPART_SESSION =
            Pattern.compile("name=\"idSession\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)");

    final JsonObject db;
    final Set<String> sessions = new HashSet<>();
    final Set<String> tokens = new HashSet<>();
    /** Requests that the app polls (protection, schedules, shutters, keyboards, peering): id to status. */
    final Map<Integer, String> demands = new HashMap<>();
    private int lastId = 1000;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private BackendServer(JsonObject seed, int port) throws IOException {
        db = seed;
        AccountRoutes.register(this);
        AlarmRoutes.register(this);
        SettingsRoutes.register(this);
        CameraRoutes.register(this);
        JournalRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the port (0: any free port) with the seed file found by seedFile(). */
    public static BackendServer start(int port) throws IOException {
        return start(port, seedFile());
    }

    public static BackendServer start(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed)) {
            return new BackendServer(resolveTimes(JsonParser.parseReader(reader)).getAsJsonObject(), port);
        }
    }

    /** The base URL the app's Retrofit clients take, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs alone: java backend.BackendServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Back-end stand-in listening at " + server.baseUrl());
    }

    public static Path seedFile() {
        String given = System.getProperty("eps.backend.seed");
        if (given != null) return Path.of(given);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/backend/seed.json");
            if (Files.isRegularFile(seed)) return seed;
        }
        throw new IllegalStateException("stubs/backend/seed.json not found; set eps.backend.seed");
    }

    /** Seed times written "now-3d", "now+2h", "now-30m" become epoch milliseconds at start. */
    private static JsonElement resolveTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveTimes(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolveTimes(array.get(i)));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_TIME.matcher(element.getAsString());
            if (m.matches()) {
                long unit = switch (m.group(2)) {
                    case "d" -> 86_400_000L;
                    case "h" -> 3_600_000L;
                    default -> 60_000L;
                };
                return new JsonPrimitive(now() + Long.parseLong(m.group(1)) * unit);
            }
        }
        return element;
    }

    // ---- routes

    /** A call that needs a session. */
    void get(String path, Handler handler) {
        routes.add(new Route("GET", path.split("/"), true, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path.split("/"), true, handler));
    }

    /** A call without a session (login, token, callback...). */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), false, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            result = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            result = json("keyMessage", e.key, "level", e.level);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 400;
            result = json("keyMessage", "ERREUR_INCONNUE", "level", "TECHNICAL");
        }
        byte[] out = new byte[0];
        String type = "application/json";
        if (result instanceof Raw r) {
            out = r.bytes();
            type = r.type();
        } else if (result instanceof JsonElement e) {
            out = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getRawPath().substring(1).split("/");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        Call call = new Call();
        call.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        boolean free = parts[0].equals("token") || parts[0].equals("media");
        if (!free && (call.authorization == null || !tokens.contains(call.authorization.replace("Bearer ", "")))) {
            throw error(401, "ERREUR_INCONNUE", "CONNECTION");
        }
        Route route = match(exchange.getRequestMethod(), parts, call);
        call.raw = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(call.raw, StandardCharsets.UTF_8);
        if (type.contains("form-urlencoded")) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) call.body.addProperty(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        } else if (type.contains("multipart")) {
            Matcher m = MULTIPART_SESSION.matcher(new String(call.raw, StandardCharsets.ISO_8859_1));
            if (m.find()) call.body.addProperty("idSession", m.group(1));
        } else if (!text.isBlank()) {
            call.body = JsonParser.parseString(text).getAsJsonObject();
        }
        if (route.session()) {
            String session = call.path.containsKey("sessionId") ? call.path("sessionId") : call.opt("idSession");
            if (session == null || !sessions.contains(session)) throw error(403, "SESSION_EXPIREE", "CONNECTION");
        }
        return route.handler().handle(call);
    }

    /** The route whose pattern fits, preferring the one with most fixed segments. */
    private Route match(String method, String[] parts, Call call) {
        Route best = null;
        int bestScore = -1;
        for (Route route : routes) {
            if (!route.method().equals(method) || route.parts().length != parts.length) continue;
            int score = 0;
            for (int i = 0; i < parts.length && score >= 0; i++) {
                String p = route.parts()[i];
                if (!p.startsWith("{")) score = p.equals(parts[i]) ? score + 1 : -1;
            }
            if (score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        if (best == null) throw error(404, "ERREUR_INCONNUE", "TECHNICAL");
        for (int i = 0; i < parts.length; i++) {
            String p = best.parts()[i];
            if (p.startsWith("{")) call.path.put(p.substring(1, p.length() - 1), parts[i]);
        }
        return best;
    }

    // ---- helpers for the routes

    static ApiError error(int status, String key, String level) {
        return new ApiError(status, key, level);
    }

    /** A business refusal (status 500, as the app's handlers expect). */
    static ApiError refuse(String key, String level) {
        return new ApiError(500, key, level);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    int nextId() {
        return ++lastId;
    }

    /** Records a request that the app will poll; its status is final at once. */
    int demand(String status) {
        int id = nextId();
        demands.put(id, status);
        return id;
    }

    String demandStatus(String id) {
        String status = demands.get(Integer.parseInt(id));
        if (status == null) throw refuse("ERREUR_ETAT_DEMANDE_TELEMAINTENANCE", "METIER");
        return status;
    }

    /** Every open session times out, as the real server's do: a call with one is then refused (SESSION_EXPIREE). */
    public void expireSessions() {
        sessions.clear();
    }

    public JsonArray list(String key) {
        return db.getAsJsonArray(key);
    }

    public JsonObject obj(String key) {
        return db.getAsJsonObject(key);
    }

    static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    /** The item with this field value, else the given refusal. */
    static JsonObject need(JsonArray items, String field, String value, String key, String level) {
        JsonObject item = find(items, field, value);
        if (item == null) throw refuse(key, level);
        return item;
    }

    static boolean remove(JsonArray items, String field, String value) {
        JsonObject item = find(items, field, value);
        return item != null && items.remove(item);
    }

    /** A JSON object from name/value pairs. */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    static boolean isSet(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    String basicCredentials() {
        JsonObject client = obj("client");
        String pair = client.get("id").getAsString() + ":" + client.get("secret").getAsString();
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }
}
