// Stand-in for the app's catalog server (Constant.BASE_URL): a small HTTP server on 127.0.0.1
// serving a movie catalog from stubs/catalog.json and its posters from stubs/img/.
package catalog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CatalogServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final Pattern STREAM = Pattern.compile("(\\d+)-(.*)\\.(mp4|m3u8|ts)");
    private static final Pattern TOKEN = Pattern.compile("token-(\\d+)-\\d+");
    private static final Map<String, String> SEARCH_FIELDS = Map.of("search", "video_title",
            "cat", "category_name", "ctr", "video_country", "actor", "song_themes",
            "director", "song_production");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final File folder;
    private final List<Recorded> requests = new ArrayList<>();
    private final Map<String, Integer> views = new HashMap<>();

    /** One request as received. */
    public static class Recorded {
        public final String method, path, query, body;
        public final Map<String, String> headers;

        Recorded(String method, String path, String query, String body, Map<String, String> h) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = h;
        }
    }

    private CatalogServer(JsonObject data, File folder) throws IOException {
        this.data = data;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static CatalogServer start(File dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), UTF_8)) {
            return new CatalogServer(new JsonParser().parse(r).getAsJsonObject(), // Gson 2.8.5 API
                    dataFile.getAbsoluteFile().getParentFile());
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized int views(String videoId) {
        return views.getOrDefault(videoId, 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawQuery();
            String query = raw == null ? "" : decode(raw);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> {
                if (!v.isEmpty()) headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
            });
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                requests.add(new Recorded(ex.getRequestMethod(), path, query, body, headers));
            }
            route(ex, path, params(raw), body);
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, Map<String, String> p, String body)
            throws IOException {
        String id = p.get("id");
        JsonObject movie = id == null ? null : movie(id);
        switch (path) {
            case "/lk21v2/calvazo.php":
                if ("info".equals(p.get("type"))) {
                    JsonObject info = data.getAsJsonObject("info").deepCopy();
                    absolute(info, "mov_down", "video_link", "mov_origin");
                    send(ex, 200, JSON, info.toString());
                } else {
                    send(ex, 200, JSON, search(p).toString());
                }
                return;
            case "/lk21v2/watch.php":
                if (movie == null) break;
                send(ex, 200, HTML, "<html><body><script src=\""
                        + abs(movie.get("video_source").getAsString()) + "&t="
                        + System.currentTimeMillis() / 1000 + "\"></script></body></html>");
                return;
            case "/lk21v2/source.php":
                if (movie == null) break;
                String t = p.get("t");
                if (t == null || t.isEmpty()) send(ex, 400, TEXT, "missing t");
                else send(ex, 200, TEXT, "token-" + id + "-" + t);
                return;
            case "/lk21v2/addView.php":
                synchronized (this) {
                    views.merge(String.valueOf(id), 1, Integer::sum);
                }
                send(ex, 200, TEXT, "OK");
                return;
            case "/lk21v2/parseTest.php":
                send(ex, 200, JSON, parse(body).toString());
                return;
            case "/lk21v2/cast.php":
                if (movie == null) break;
                String c = p.get("c");
                if (c == null || !hasCookie(ex, c)) {
                    send(ex, 403, TEXT, "forbidden: missing DRIVE_STREAM cookie");
                    return;
                }
                String ext = p.containsKey("cast") ? ".m3u8" : ".mp4";
                ex.getResponseHeaders().set("Location", abs("stream/" + id + "-" + p.get("q")
                        + ext + "?c=" + URLEncoder.encode(c, UTF_8)));
                send(ex, 302, TEXT, "");
                return;
            case "/lk21v2/download.php":
                send(ex, 200, TEXT, "download " + id);
                return;
            default:
                if (path.startsWith("/stream/")) {
                    stream(ex, path.substring(8), p.get("c"));
                    return;
                }
                if (path.startsWith("/captions/") && path.length() > 10) {
                    send(ex, 200, "text/vtt; charset=utf-8",
                            "WEBVTT\n\n00:00.000 --> 00:02.000\nHello\n");
                    return;
                }
                File image = new File(folder, path);
                if (path.startsWith("/img/") && image.isFile()) {
                    send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
                    return;
                }
                if (path.startsWith("/trailer/") && movie(path.substring(9)) != null) {
                    send(ex, 200, HTML, "<html><body>Trailer</body></html>");
                    return;
                }
        }
        send(ex, 404, TEXT, "not found");
    }

    private JsonObject search(Map<String, String> p) {
        JsonArray result = new JsonArray();
        String field = SEARCH_FIELDS.get(String.valueOf(p.get("type")));
        if (field != null) {
            String q = p.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            } catch (NumberFormatException ignored) { } // keep page 1
            int index = 0;
            for (JsonElement e : data.getAsJsonArray("movies")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get(field).getAsString().toLowerCase(Locale.ROOT).contains(q)) continue;
                if (index >= (page - 1) * 10 && index < page * 10) {
                    JsonObject o = m.deepCopy();
                    o.remove("video");
                    result.add(absolute(o, "video_thumbnail", "video_cover", "video_url",
                            "video_token", "video_trailer", "video_source"));
                }
                index++;
            }
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private JsonObject parse(String body) {
        String token = body.trim();
        try {
            if (token.startsWith("\"")) token = new Gson().fromJson(token, String.class);
        } catch (RuntimeException e) { // not a valid JSON string
            return new JsonObject();
        }
        Matcher m = TOKEN.matcher(token == null ? "" : token);
        JsonObject movie = m.matches() ? movie(m.group(1)) : null;
        if (movie == null) return new JsonObject();
        JsonObject video = movie.getAsJsonObject("video").deepCopy();
        for (JsonElement s : video.getAsJsonArray("server")) {
            for (JsonElement f : s.getAsJsonObject().getAsJsonArray("sources")) {
                absolute(f.getAsJsonObject(), "file");
            }
        }
        for (JsonElement f : video.getAsJsonArray("captions")) {
            absolute(f.getAsJsonObject(), "file");
        }
        JsonArray backup = new JsonArray();
        for (JsonElement b : video.getAsJsonArray("backup")) backup.add(abs(b.getAsString()));
        video.add("backup", backup);
        return video;
    }

    /** Makes the given relative URL properties of o absolute; returns o. */
    private JsonObject absolute(JsonObject o, String... keys) {
        for (String k : keys) o.addProperty(k, abs(o.get(k).getAsString()));
        return o;
    }

    private void stream(HttpExchange ex, String name, String c) throws IOException {
        Matcher m = STREAM.matcher(name);
        if (!m.matches() || movie(m.group(1)) == null || m.group(2).startsWith("dead")) {
            send(ex, 404, TEXT, "no such stream");
        } else if (c != null && !hasCookie(ex, c)) {
            send(ex, 403, TEXT, "forbidden: missing DRIVE_STREAM cookie");
        } else if (m.group(3).equals("m3u8")) {
            String seg = m.group(1) + "-seg0.ts"
                    + (c == null ? "" : "?c=" + URLEncoder.encode(c, UTF_8));
            send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n"
                    + "#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\n" + seg + "\n#EXT-X-ENDLIST\n");
        } else {
            String text = ("stream " + name + "\n").repeat(20);
            send(ex, 200, m.group(3).equals("ts") ? "video/mp2t" : "video/mp4", text);
        }
    }

    private boolean hasCookie(HttpExchange ex, String c) {
        return ex.getRequestHeaders().getOrDefault("Cookie", List.of()).stream()
                .flatMap(h -> Arrays.stream(h.split(";")))
                .anyMatch(part -> part.trim().equals("DRIVE_STREAM=" + c));
    }

    private JsonObject movie(String id) {
        for (JsonElement e : data.getAsJsonArray("movies")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String abs(String relative) {
        return url() + relative;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) return p;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.putIfAbsent(decode(k), decode(v));
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) { // malformed %-escape: keep it as sent
            return s;
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text)
            throws IOException {
        send(ex, code, type, text.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
