// Stand-in for the hosts the app talks to and that can't be had here: its REST backend (http://api.example/v1/),
// the feedback Google Form (https://docs.google.com/forms/...) and the pronunciation audio host
// (https://raw.githubusercontent.com/...). It keeps in memory what it is sent and answers from it.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final int TYPE_COMMENT = 30, TYPE_REPLY = 40;
    /** The server's key and self-signed certificate, which is also this JVM's trust store. */
    public static final File KEYSTORE = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.p12")).getAbsoluteFile();
    private static final String PASSWORD = "changeit";

    private static final class User {
        long id; String email, name, picture; Date dateCreated, favoritesModified;
        final Set<Long> favorites = new LinkedHashSet<>();
    }

    private static final class Post {
        long id; Long parentId; int postType; String content = ""; User author; Date dateCreated, dateModified;
        final Map<User, Date> likes = new LinkedHashMap<>();
        final List<Post> comments = new ArrayList<>();
        final Map<Long, Date> deleted = new LinkedHashMap<>();
    }

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
            (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(format(date))).create();
    private final Map<String, User> users = new HashMap<>();
    private final Map<Long, Post> posts = new HashMap<>();
    private final List<Map<String, String>> formResponses = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long lastTime, lastId;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;

    /** Listens on 127.0.0.1:80 (http) and :443 (https); call before the app builds its OkHttpClient, which reads the trust store. */
    public synchronized void start() throws Exception {
        if (!KEYSTORE.exists()) {
            KEYSTORE.getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keyalg", "RSA", "-keysize", "2048", "-alias", "stub", "-dname", "CN=stub",
                    "-ext", "SAN=dns:api.example,dns:docs.google.com,dns:raw.githubusercontent.com",
                    "-validity", "3650", "-keystore", KEYSTORE.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        }
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(store, PASSWORD.toCharArray());
        // The JDK's own TLS, also inside Robolectric's sandbox, which adds other providers.
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        // The JDK's TLS reads its curves once, from the first provider, which Robolectric makes Conscrypt: it can't read them all.
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        ssl.createSSLEngine();
        if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);

        InetAddress loopback = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(executor);
            server.start();
        }
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (executor != null) executor.shutdownNow();
        http = https = null;
    }

    /** Holds a post the app only reads (a topic or phrase), with no likes or comments yet. */
    public synchronized void addPost(long id, int postType) {
        Post post = new Post();
        post.id = id;
        post.postType = postType;
        post.dateCreated = post.dateModified = now();
        posts.put(id, post);
    }

    /** Holds a file of the audio host, e.g. "/example-owner/expressions/v1/audio/en-US/female/3_7.mp3". */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The fields of every form response posted so far. */
    public synchronized List<Map<String, String>> formResponses() {
        return new ArrayList<>(formResponses);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                if (host.equals("api.example") && path.startsWith("/v1/")) {
                    api(exchange, method, path.substring(4), new String(body, StandardCharsets.UTF_8));
                } else if (host.equals("docs.google.com") && method.equals("POST") && path.matches("/forms/d/[^/]+/formResponse")) {
                    formResponses.add(query(new String(body, StandardCharsets.UTF_8)));
                    // Answers with an empty body, where Google Forms answers a posted response
                    // with an HTML confirmation page.
                    send(exchange, 200, "text/html; charset=utf-8", new byte[0]);
                } else if (host.equals("raw.githubusercontent.com") && method.equals("GET") && files.containsKey(path)) {
                    send(exchange, 200, "audio/mpeg", files.get(path));
                } else {
                    send(exchange, 404, null, null);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null, null);
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String method, String path, String body) throws IOException {
        User user = user(exchange.getRequestHeaders().getFirst("Authorization"));
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Date since = parse(exchange.getRequestHeaders().getFirst("If-Modified-Since"));
        String route = method + " " + path.replaceFirst("/\\d+$", "/{id}");
        long id = path.matches(".*/\\d+") ? Long.parseLong(path.substring(path.lastIndexOf('/') + 1)) : -1;
        if (route.equals("GET socials/statusoverviews")) {
            Map<Long, Map<String, Object>> result = new LinkedHashMap<>();
            Date modified = null;
            for (Post post : posts.values()) {
                if (since != null && !post.dateModified.after(since)) continue;
                result.put(post.id, map("id", post.id, "like", (long) post.likes.size(),
                        "comment", (long) post.comments.size(), "isLiked", post.likes.containsKey(user)));
                if (modified == null || post.dateModified.after(modified)) modified = post.dateModified;
            }
            json(exchange, map("result", result, "dateModified", modified));
            return;
        }
        if (user == null && (path.startsWith("users/") || !method.equals("GET"))) {
            send(exchange, 401, null, null);
            return;
        }
        if (path.startsWith("users/")) {
            switch (route) {
                case "GET users/authorized":
                    json(exchange, map("result", map("id", user.id, "email", user.email, "name", user.name,
                            "photoUrl", user.picture), "dateCreated", user.dateCreated, "dateModified", user.dateCreated));
                    return;
                case "GET users/favorites":
                    json(exchange, map("results", user.favorites, "dateModified", user.favoritesModified));
                    return;
                case "PUT users/favorites":
                    for (JsonElement each : JsonParser.parseString(body).getAsJsonArray()) user.favorites.add(each.getAsLong());
                    break;
                case "PUT users/favorites/{id}":
                    user.favorites.add(id);
                    break;
                case "DELETE users/favorites/{id}":
                    user.favorites.remove(id);
                    break;
                default:
                    send(exchange, 404, null, null);
                    return;
            }
            user.favoritesModified = now();
            send(exchange, 204, null, null);
            return;
        }
        Post post = posts.get(id);
        if (post == null) {
            send(exchange, 404, null, null);
            return;
        }
        switch (route) {
            case "GET socials/{id}":
                json(exchange, response(post, user));
                return;
            case "GET socials/comments/{id}": {
                Date from = since != null ? since : parse(query.get("dateFrom")), to = parse(query.get("dateTo"));
                List<Object> results = page(post.comments.stream().filter(c -> within(c.dateModified, from, to))
                        .sorted(Comparator.comparing((Post c) -> c.dateCreated).reversed())
                        .map(c -> model(c, user)), query);
                List<Long> deleted = post.deleted.entrySet().stream().filter(e -> within(e.getValue(), from, to))
                        .map(Map.Entry::getKey).collect(Collectors.toList());
                json(exchange, map("results", results, "deletedCommentIds", deleted,
                        "dateCreated", post.dateCreated, "dateModified", post.dateModified));
                return;
            }
            case "POST socials/comments/{id}": {
                Post comment = new Post();
                comment.id = lastId = Math.max(lastId, posts.keySet().stream().mapToLong(Long::longValue).max().orElse(0)) + 1;
                comment.parentId = post.id;
                comment.postType = post.postType == TYPE_COMMENT ? TYPE_REPLY : TYPE_COMMENT;
                comment.content = JsonParser.parseString(body).getAsJsonObject().get("comment").getAsString();
                comment.author = user;
                comment.dateCreated = comment.dateModified = now();
                posts.put(comment.id, comment);
                post.comments.add(comment);
                post.dateModified = comment.dateModified;
                json(exchange, response(comment, user));
                return;
            }
            case "PUT socials/comments/{id}":
            case "DELETE socials/comments/{id}": {
                if (post.author != user) {
                    send(exchange, 403, null, null);
                    return;
                }
                Post parent = touch(post);
                if (method.equals("PUT")) {
                    post.content = JsonParser.parseString(body).getAsJsonObject().get("comment").getAsString();
                    json(exchange, response(post, user));
                    return;
                }
                posts.remove(post.id);
                if (parent != null) {
                    parent.comments.remove(post);
                    parent.deleted.put(post.id, post.dateModified);
                }
                send(exchange, 204, null, null);
                return;
            }
            case "GET socials/likes/{id}":
                json(exchange, map("results", page(post.likes.entrySet().stream()
                        .filter(e -> since == null || e.getValue().after(since))
                        .sorted(Map.Entry.<User, Date>comparingByValue().reversed())
                        .map(e -> since != null ? map("id", e.getKey().id, "photoUrl", e.getKey().picture, "name", e.getKey().name)
                                : map("socialId", post.id, "userId", e.getKey().id, "name", e.getKey().name,
                                "photoUrl", e.getKey().picture, "dateCreated", e.getValue())), query)));
                return;
            case "POST socials/likes/{id}":
            case "DELETE socials/likes/{id}":
                if (method.equals("POST") ? post.likes.putIfAbsent(user, now()) == null : post.likes.remove(user) != null) {
                    touch(post);
                }
                json(exchange, response(post, user));
                return;
            default:
                send(exchange, 404, null, null);
        }
    }

    /** Marks a post and its parent as modified now; returns the parent. */
    private Post touch(Post post) {
        post.dateModified = now();
        Post parent = post.parentId == null ? null : posts.get(post.parentId);
        if (parent != null) parent.dateModified = post.dateModified;
        return parent;
    }

    private static List<Object> page(Stream<? extends Object> items, Map<String, String> query) {
        return items.skip(query.containsKey("skip") ? Long.parseLong(query.get("skip")) : 0)
                .limit(query.containsKey("take") ? Long.parseLong(query.get("take")) : Long.MAX_VALUE)
                .collect(Collectors.toList());
    }

    private Map<String, Object> model(Post post, User user) {
        User author = post.author;
        return map("id", post.id, "parentId", post.parentId, "dateCreated", post.dateCreated,
                "dateModified", post.dateModified, "postType", post.postType, "likeCount", (long) post.likes.size(),
                "commentCount", (long) post.comments.size(),
                "user", author == null ? map("id", 0L, "photoUrl", "", "name", "")
                        : map("id", author.id, "photoUrl", author.picture, "name", author.name),
                "isLiked", post.likes.containsKey(user),
                "isEditable", user != null && author == user, "content", post.content);
    }

    private Map<String, Object> response(Post post, User user) {
        return map("result", model(post, user), "dateCreated", post.dateCreated, "dateModified", post.dateModified);
    }

    /** Who asks: the payload (sub, email, name, picture) of the JWT sent as "Authorization: Bearer <token>". */
    private User user(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String[] parts = authorization.substring(7).split("\\.");
        if (parts.length < 2) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        User user = users.computeIfAbsent(claims.get("sub").getAsString(), sub -> {
            User created = new User();
            created.id = users.size() + 1;
            created.dateCreated = now();
            return created;
        });
        user.email = claims.has("email") ? claims.get("email").getAsString() : null;
        user.name = claims.has("name") ? claims.get("name").getAsString() : null;
        user.picture = claims.has("picture") ? claims.get("picture").getAsString() : null;
        return user;
    }

    private void json(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) exchange.getResponseBody().write(body);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static boolean within(Date date, Date from, Date to) {
        return (from == null || date.after(from)) && (to == null || !date.after(to));
    }

    /** The app's Gson date format (NetworkModule: yyyy-MM-dd'T'HH:mm:ss.SSSZ), written in UTC. */
    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Dates the app sends (If-Modified-Since, dateFrom, dateTo): ISO 8601. */
    private static Date parse(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A clock that never gives the same time twice, so "modified after" never misses a change. */
    private Date now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return new Date(lastTime);
    }
}
