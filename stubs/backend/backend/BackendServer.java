// Stand-in for the app's REST backend (JSON:API over /api/v1/ and /api/v2/), which can't be had here: a small
// HTTP server on 127.0.0.1 that keeps its data in memory and answers only the endpoints the app calls, doing
// the work itself (it stores what the app posts and computes what the app reads back).
package backend;

import com.squareup.moshi.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okio.Buffer;

public final class BackendServer implements AutoCloseable {

    /** A request as the server received it: method, path below /api/vN/, form fields. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> form;

        Call(String method, String path, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.form = form;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + form;
        }
    }

    public static final class User {
        public final long id;
        public final String phoneNumber;
        public final Set<String> fcmTokens = new LinkedHashSet<>();
        public String pin;
        public int totalOrganizations;
        public String step = "done";

        User(long id, String phoneNumber) {
            this.id = id;
            this.phoneNumber = phoneNumber;
        }
    }

    public static final class Token {
        public final User user;
        public final String accessToken;
        public final String refreshToken;
        public final long createdAt;
        public final long expiresIn;

        Token(User user, String accessToken, String refreshToken, long createdAt, long expiresIn) {
            this.user = user;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.createdAt = createdAt;
            this.expiresIn = expiresIn;
        }
    }

    /** Thrown by a handler to answer with a JSON:API error document. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private static final long TOKEN_LIFETIME_SECONDS = 7200;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private long nextUserId = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL the app's setting points at: http://127.0.0.1:port/api/v1/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public synchronized User addUser(String phoneNumber) {
        User user = new User(nextUserId++, phoneNumber);
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    /** Issues a token pair for the user, created at the given epoch second. */
    public synchronized Token issueToken(User user, long createdAt) {
        Token token = new Token(user, secret(), secret(), createdAt, TOKEN_LIFETIME_SECONDS);
        byAccess.put(token.accessToken, token);
        byRefresh.put(token.refreshToken, token);
        return token;
    }

    /** Revokes the token pair, as oauth/revoke does. */
    public synchronized void revoke(Token token) {
        byRefresh.remove(token.refreshToken);
        byAccess.remove(token.accessToken);
    }

    public synchronized boolean isRefreshTokenValid(String refreshToken) {
        return byRefresh.containsKey(refreshToken);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String secret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v[12]/", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = new LinkedHashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            form = parseForm(new String(body, StandardCharsets.UTF_8));
        }
        calls.add(new Call(method, path, form));
        int status;
        String response;
        try {
            synchronized (this) {
                response = route(method, path, form, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            status = response == null ? 204 : 200;
        } catch (Failure failure) {
            status = failure.status;
            response = errorDocument(failure);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.api+json");
        if (response == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private String route(String method, String path, Map<String, String> form, String authorization) {
        switch (method + " " + path) {
            case "POST oauth/token":
                return token(form);
            case "POST oauth/revoke":
                return revoke(form);
            case "POST fcm_token":
                authorize(authorization).user.fcmTokens.add(required(form, "device_token"));
                return null;
            case "DELETE fcm_token":
                // A device token names one device: it is dropped wherever it is registered, so a device that has
                // just signed out (and sends no access token any more) can still unregister.
                String deviceToken = required(form, "device_token");
                for (User user : users.values()) user.fcmTokens.remove(deviceToken);
                return null;
            default:
                throw new Failure(404, "No route for " + method + " " + path);
        }
    }

    private Token authorize(String authorization) {
        String accessToken = authorization == null ? "" : authorization.replaceFirst("^\\S+\\s+", "");
        Token token = byAccess.get(accessToken);
        if (token == null) throw new Failure(401, "The access token is invalid");
        return token;
    }

    private static String required(Map<String, String> form, String field) {
        String value = form.get(field);
        if (value == null || value.isEmpty()) throw new Failure(422, field + " is required");
        return value;
    }

    // ---- oauth

    private String token(Map<String, String> form) {
        String grantType = required(form, "grant_type");
        if (grantType.equals("refresh_token")) {
            Token old = byRefresh.remove(required(form, "refresh_token"));
            if (old == null) throw new Failure(401, "The refresh token is invalid");
            return authDocument(issueToken(old.user, System.currentTimeMillis() / 1000));
        }
        throw new Failure(400, "Unsupported grant_type " + grantType);
    }

    /** Revokes a refresh token (hint refresh_token) or an access token; the other one of the pair lives on. */
    private String revoke(Map<String, String> form) {
        String value = required(form, "token");
        if ("refresh_token".equals(form.get("token_type_hint"))) byRefresh.remove(value); else byAccess.remove(value);
        return null;
    }

    // ---- documents

    private String authDocument(Token token) {
        return document(w -> {
            w.name("data").beginObject();
            w.name("type").value("Auth");
            w.name("id").value(String.valueOf(token.user.id));
            w.name("attributes").beginObject();
            w.name("access_token").value(token.accessToken);
            w.name("token_type").value("Bearer");
            w.name("expires_in").value(token.expiresIn);
            w.name("refresh_token").value(token.refreshToken);
            w.name("created_at").value(token.createdAt);
            w.name("user_id").value(token.user.id);
            w.name("total_organisations").value(token.user.totalOrganizations);
            w.name("step").value(token.user.step);
            w.name("is_pin_set").value(token.user.pin != null);
            w.endObject();
            w.endObject();
        });
    }

    private static String errorDocument(Failure failure) {
        return document(w -> {
            w.name("errors").beginArray().beginObject();
            w.name("status").value(String.valueOf(failure.status));
            w.name("title").value(failure.getMessage());
            w.name("detail").value(failure.getMessage());
            w.endObject().endArray();
        });
    }

    interface Body {
        void write(JsonWriter writer) throws IOException;
    }

    static String document(Body body) {
        Buffer buffer = new Buffer();
        try (JsonWriter writer = JsonWriter.of(buffer)) {
            writer.beginObject();
            body.write(writer);
            writer.endObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buffer.readUtf8();
    }
}
