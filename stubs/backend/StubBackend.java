/*
 * Stand-in for the app's REST backend, which can't be had here. It serves 127.0.0.1 only: each
 * request path is answered from the JSON file of the same path under stubs/backend/api (a file
 * name may be a path template segment such as {id}.json; a query parameter k=v, or a field k of a
 * JSON body with value v, may pick the file k=v.json in the folder of the path's name, and a
 * folder k=v there narrows the choice by the other pairs first). A path with no JSON file may be
 * a file of its own type (files/a.pdf, or code.png for the path code), sent with the content type
 * of its extension. In the JSON it serves, {base} stands for the stand-in's own url(), so that
 * links in the data reach it. A path with no file gets 404, and every request (method, path,
 * query, headers, body) is recorded so that a run or a test can read what the app sent. A test
 * may also make a path answer another status and body with respond().
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubBackend {

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String method, String path, String query, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** The first value of a request header, or null. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty()) return entry.getValue().get(0);
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** A field of a JSON body with a plain value: "k":"v", "k":2, "k":true. */
    private static final Pattern FIELD = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(?:\"([^\"]*)\"|([-\\w.]+))");

    private final File root;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Object[]> overrides = new ConcurrentHashMap<>();

    public StubBackend(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public StubBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app takes as its custom API address. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to a path, or null. */
    public synchronized Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    /** Forgets the recorded requests and the answers set with respond(). */
    public synchronized void clear() {
        requests.clear();
        overrides.clear();
    }

    /** Makes a path answer this status and body instead of its file. */
    public void respond(String path, int status, String body) {
        overrides.put(path, new Object[]{status, body});
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body,
                    new HashMap<>(exchange.getRequestHeaders())));
        }
        int status = 404;
        byte[] answer = ("{\"code\":404,\"msg\":\"no such path: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        Object[] override = overrides.get(path);
        File file = find(path, exchange.getRequestURI().getRawQuery(), body);
        String type = "application/json;charset=UTF-8";
        if (override != null) {
            status = (Integer) override[0];
            answer = ((String) override[1]).getBytes(StandardCharsets.UTF_8);
        } else if (file != null && file.getName().endsWith(".json")) {
            status = 200;
            answer = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", url())
                    .getBytes(StandardCharsets.UTF_8);
        } else if (file != null) {
            status = 200;
            answer = Files.readAllBytes(file.toPath());
            type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) type = "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * The file for a request: a query parameter or a JSON body field k=v picks the file k=v.json
     * in the folder of the path's name, if there is one; else the path's own file. Each path
     * segment matches a file or folder of that name, else a {template} one.
     */
    private File find(String path, String query, String body) {
        List<String> pairs = new ArrayList<>();
        for (String parameter : query == null ? new String[0] : query.split("&")) pairs.add(decode(parameter));
        for (Matcher field = FIELD.matcher(body); field.find(); ) {
            pairs.add(field.group(1) + "=" + (field.group(2) != null ? field.group(2) : field.group(3)));
        }
        File dir = find(path, false);
        File file = dir == null ? null : pick(dir, pairs);
        return file != null ? file : find(path, true);
    }

    /** A folder k=v picks by the other pairs first; else the first pair with a file k=v.json. */
    private static File pick(File dir, List<String> pairs) {
        for (String pair : pairs) {
            File file = pair.contains("=") && new File(dir, pair).isDirectory() ? pick(new File(dir, pair), pairs) : null;
            if (file != null) return file;
        }
        for (String pair : pairs) {
            if (new File(dir, pair + ".json").isFile()) return new File(dir, pair + ".json");
        }
        return null;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private File find(String path, boolean isFile) {
        File dir = root;
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < segments.length && dir != null; i++) {
            boolean file = isFile && i == segments.length - 1;
            String name = file ? segments[i] + ".json" : segments[i];
            File next = new File(dir, name);
            if (!(file ? next.isFile() : next.isDirectory())) {
                next = null;
                File[] entries = dir.listFiles();
                // A file of its own type (a.pdf, or code.png for code) comes before a template.
                for (int j = 0; file && entries != null && j < entries.length && next == null; j++) {
                    String entry = entries[j].getName();
                    if (entries[j].isFile() && (entry.equals(segments[i]) || entry.startsWith(segments[i] + "."))) next = entries[j];
                }
                for (int j = 0; entries != null && j < entries.length && next == null; j++) {
                    String entry = entries[j].getName();
                    if (entry.startsWith("{") && (file ? entry.endsWith("}.json") && entries[j].isFile()
                            : entry.endsWith("}") && entries[j].isDirectory())) {
                        next = entries[j];
                    }
                }
            }
            dir = next;
        }
        return dir;
    }

    /** Serves stubs/backend/api on the given port (default 8088) until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        StubBackend backend = new StubBackend(new File("stubs/backend/api"), port).start();
        System.out.println("backend stand-in at " + backend.url());
    }
}
