// Stand-in for the app's backend, which can't be had: a small HTTP server answering the app's /api/ paths from seed data held in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes a request on the path after "/api/" to a handler and answers in the envelope the app reads:
 * {"code":200,"msg":"...","message":"...","data":...}. code 200 = success, 401 = token not valid, 0 = ordinary failure.
 * Requests are handled one at a time (the JDK server's own dispatcher thread), so handlers need no locking.
 */
public final class StandInServer {

    public static final int OK = 200;
    public static final int FAIL = 0;
    public static final int LOGIN_REQUIRED = 401;

    /** How much of a login an endpoint needs. OPTIONAL: no token = guest, an unknown token = 401. */
    public enum Auth { NONE, OPTIONAL, REQUIRED }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** What a handler answers. */
    public static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg == null ? "" : msg;
            this.data = data == null ? "" : data;
        }
    }

    /** Thrown by checks deep in a handler; answered as a failure envelope. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(FAIL, msg);
        }
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "操作成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    public static Reply fail(String msg) {
        return new Reply(FAIL, msg, null);
    }

    /** One request: its params (query and form body), headers, token and, once checked, the user. */
    public static final class Call {
        public final StandInServer server;
        public final Store store;
        public final String path;
        public final String method;
        public final Map<String, String> params;
        /** The files of a multipart body by field name (the field's param holds the file's name). */
        public final Map<String, byte[]> files;
        public final Headers headers;
        public final String token;
        /** The logged-in user (a record of store.users()), or null for a guest. */
        public JSONObject user;

        Call(StandInServer server, String path, String method, Map<String, String> params, Map<String, byte[]> files, Headers headers) {
            this.server = server;
            this.store = server.store;
            this.path = path;
            this.method = method;
            this.params = params;
            this.files = files;
            this.headers = headers;
            String t = headers.getFirst("XX-Token");
            if (t == null || t.isEmpty()) t = headers.getFirst("token");
            this.token = t == null ? "" : t.trim();
        }

        /** The first non-empty param among the names, trimmed; "" if none. */
        public String str(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        public JSONObject requireUser() {
            if (user == null) throw new Fail(LOGIN_REQUIRED, "登录已失效，请重新登录");
            return user;
        }

        /** The user's id, 0 for a guest. */
        public int userId() {
            return user == null ? 0 : user.getIntValue("id");
        }

        /** One page of a list, by the params the app sends: page/currPage/pageIndex and limit/pagesize/pageSize. */
        public JSONArray page(List<?> all) {
            int page = Math.max(1, firstNum(1, "page", "currPage", "pageIndex", "p"));
            int size = Math.max(1, firstNum(10, "limit", "pagesize", "pageSize", "page_size", "size"));
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) out.add(all.get(i));
            return out;
        }

        private int firstNum(int def, String... names) {
            for (String n : names) {
                int v = num(n, Integer.MIN_VALUE);
                if (v != Integer.MIN_VALUE) return v;
            }
            return def;
        }
    }

    private static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public StandInServer() {
        this.store = Store.load();
        AccountApi.register(this);
        HomeApi.register(this);
        DiscoverApi.register(this);
        VipZoneApi.register(this);
        MineApi.register(this);
        ShopApi.register(this);
        WebApi.register(this);
        // Later areas add their endpoints here, e.g. HomeApi.register(this);
    }

    /** Adds an endpoint; the path is the part after "/api/", e.g. "portal/base_user/index". */
    public void route(String path, Auth auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    public static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        s.log("listening on http://127.0.0.1:" + s.port());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The server's log lines so far (each also printed to System.out), e.g. "[stand-in server] SMS code for 13800000002: 123456". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void log(String line) {
        String l = "[stand-in server] " + line;
        log.add(l);
        System.out.println(l);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.endsWith(".html") && WebApi.page(this, ex, path.substring(1))) return;
            if (path.startsWith("/files/") || path.equals("/app/release/image_qrcode.png")) {
                sendFile(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            String key = path.startsWith("/api/") ? path.substring(5) : path.replaceFirst("^/+", "");
            Route route = routes.get(key);
            if (route == null) {
                log("no handler for " + path);
                send(ex, 404, envelope(new Reply(404, "no such endpoint: " + path, null), ex));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String text = new String(body, StandardCharsets.UTF_8);
                if (type != null && type.contains("json")) {
                    JSONObject o = JSON.parseObject(text);
                    if (o != null) for (String k : o.keySet()) params.put(k, o.getString(k));
                } else if (type != null && type.startsWith("multipart/")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
                } else {
                    parseForm(text, params);
                }
            }
            Call call = new Call(this, key, ex.getRequestMethod(), params, files, ex.getRequestHeaders());
            Reply reply;
            try {
                if (route.auth != Auth.NONE) {
                    call.user = store.userByToken(call.token);
                    if (call.user == null && (route.auth == Auth.REQUIRED || !call.token.isEmpty())) {
                        throw new Fail(LOGIN_REQUIRED, "登录已失效，请重新登录");
                    }
                }
                reply = route.handler.handle(call);
            } catch (Fail f) {
                reply = fail(f.code, f.getMessage());
            }
            log(ex.getRequestMethod() + " " + path + " -> " + reply.code + (reply.code == OK ? "" : " " + reply.msg));
            send(ex, 200, envelope(reply, ex));
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, envelope(new Reply(500, "stand-in server error: " + e, null), ex));
        } finally {
            ex.close();
        }
    }

    /** Seed strings may hold "{base}" for the server's own address (image and file links). */
    private String envelope(Reply r, HttpExchange ex) {
        JSONObject o = new JSONObject(true);
        o.put("code", r.code);
        o.put("msg", r.msg);
        o.put("message", r.msg);
        o.put("data", r.data);
        if (r.code == 1) o.put("result", JSON.parse(JSON.toJSONString(r.data))); // the 泛钛客 shop's own replies: code 1, payload under "result"
        return JSON.toJSONString(o).replace("{base}", base(ex));
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
    }

    /** Files ("{base}/files/<name>"): an uploaded one as kept; else .png/.jpg a plain generated picture, .html a plain page, .pdf a blank one-page document; others not found. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] kept = store.files.get(name);
        if (kept != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, kept.length);
            ex.getResponseBody().write(kept);
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            int h = Math.abs(name.hashCode());
            byte[] png = Png.solid(200, 120, 0xFF000000 | (h & 0x7F7F7F) | 0x404040);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
        } else if (name.endsWith(".html")) {
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                    + name.replace("<", "&lt;") + "</h1><p>stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
        } else if (name.endsWith(".pdf")) {
            byte[] pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(200, pdf.length);
            ex.getResponseBody().write(pdf);
        } else {
            ex.sendResponseHeaders(404, -1);
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: each text part into params; each file part's bytes into files and its file name into params. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.endsWith("\r\n")) continue;
            String head = part.substring(0, end);
            byte[] content = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String field = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (file.find()) {
                params.put(field, new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                files.put(field, content);
            } else {
                params.put(field, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Usage: java server.StandInServer [port]  (run from the project root so stubs/server/seed.json is found). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
    }
}
