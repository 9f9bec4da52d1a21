/*
 * Stand-in for the app's servers (not to be had here): one small HTTP server on 127.0.0.1 that answers
 * every backend the app calls (NetClient's managers, each module's base URL, the IM and upload SDKs'
 * stand-ins). Its state lives in memory (Store), seeded from seed.json; every answer is computed from
 * that state and the request. Each part registers its paths in its routes/<Part>Routes.java.
 */
package com.tordezo.suzhou.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** One path's answer: a JsonElement, a Map/List/bean (written with Gson), a String (as is) or a Resp. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An answer with its own status, type or bytes. */
    public static class Resp {
        public final int status;
        public final String type;
        public final byte[] body;

        public Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Store store = new Store();
    /** Requests taken in and answered, and when the last answer went out (tests wait for a quiet server). */
    public final AtomicInteger taken = new AtomicInteger(), answered = new AtomicInteger();
    public volatile long lastAnswer = System.nanoTime();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        registerAll();
    }

    /** Every part's routes. */
    private void registerAll() {
        com.tordezo.suzhou.stub.routes.MainRoutes.register(this);
        com.tordezo.suzhou.stub.routes.ImRoutes.register(this);
        com.tordezo.suzhou.stub.routes.CosRoutes.register(this);
        com.tordezo.suzhou.stub.routes.Report2Routes.register(this);
        com.tordezo.suzhou.stub.routes.Topic2Routes.register(this);
        com.tordezo.suzhou.stub.routes.BaseRoutes.register(this);
        com.tordezo.suzhou.stub.routes.TvRoutes.register(this);
        com.tordezo.suzhou.stub.routes.MeetingRoutes.register(this);
        com.tordezo.suzhou.stub.routes.HotspotRoutes.register(this);
        com.tordezo.suzhou.stub.routes.ReleaseRoutes.register(this);
        com.tordezo.suzhou.stub.routes.WebRoutes.register(this);
        com.tordezo.suzhou.stub.routes.WechatRoutes.register(this);
        com.tordezo.suzhou.stub.routes.WeiboRoutes.register(this);
        // after BaseRoutes: answers its cfb/ folder listing again, with paging and the recycle bin
        com.tordezo.suzhou.stub.routes.FastRoutes.register(this);
        com.tordezo.suzhou.stub.routes.ResourceLibRoutes.register(this);
        com.tordezo.suzhou.stub.routes.DycmmeditRoutes.register(this);
        com.tordezo.suzhou.stub.routes.FeaturesRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL that NetClient and the stand-ins read from the `server.url` setting. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Registers a path. "POST /a/b" matches that path exactly; a path ending in "*" matches every path
     * starting with what precedes it; the method "*" matches any method.
     */
    public void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private Route find(String method, String path) {
        for (String m : new String[] {method, "*"}) {
            Route r = routes.get(m + " " + path);
            if (r != null) return r;
        }
        Route best = null;
        int bestLen = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            int sp = key.indexOf(' ');
            String m = key.substring(0, sp), p = key.substring(sp + 1);
            if ((m.equals(method) || m.equals("*")) && p.endsWith("*")
                    && path.startsWith(p.substring(0, p.length() - 1)) && p.length() > bestLen) {
                best = e.getValue();
                bestLen = p.length();
            }
        }
        return best;
    }

    private void serve(HttpExchange ex) throws IOException {
        taken.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswer = System.nanoTime();
            answered.incrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), readAll(ex.getRequestBody()));
            Route route = find(req.method, req.path);
            if (route == null) {
                System.err.println("stub server: no route for " + req.method + " " + req.path);
                resp = json(404, Json.obj("code", 404, "msg", "no route: " + req.path));
            } else {
                Object out;
                synchronized (store) {
                    out = route.handle(req);
                }
                resp = toResp(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = json(500, Json.obj("code", 500, "msg", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
    }

    private static Resp toResp(Object out) {
        if (out instanceof Resp) return (Resp) out;
        if (out instanceof String) return new Resp(200, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        return json(200, out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
    }

    public static Resp json(int status, JsonElement body) {
        return new Resp(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
