/*
 * Stand-in backend (not the product's server). The app's own servers cannot be had, so this
 * in-memory server runs on this machine for the start command and the tests, on ONE port:
 *   REST     http://<address>/platform/...   envelope {content, status, message}, 1000 = success
 *   H5       http://<address>/h5/...         plain placeholder pages
 *   OSS      PUT and HEAD http://<address>/app/<key> (what the Aliyun OSS SDK sends), GET http://<address>/oss/<key>
 *   VOD      POST http://<address>/vod/upload?sign=..&name=.. (the VOD upload SDK stand-in), kept as OSS key vod/<file id>
 *   socket   ws://<address>/ws               the app's message push (WebsocketManager)
 *   OpenIM   http://<address>/openim/... and ws://<address>/openim/ws  (for the OpenIM SDK stand-in)
 *   MAP      http://<address>/ws/geocoder/v1/, /ws/place/v1/search  (the map web service, see MapApi)
 * Every answer is computed from what the clients sent; nothing is seeded but the medal catalogue
 * and the map's places (data files of the stand-in, see MiscRoutes and MapApi). Jetty does the HTTP and
 * websocket work; the endpoints' logic is this stand-in's own (see the *Routes classes).
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.http.UriCompliance;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.util.thread.ScheduledExecutorScheduler;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

public final class StubServer {
    /** The status the app treats as an expired session (network.interceptor.SessionInterceptor). */
    static final int SESSION_EXPIRED = 605;

    interface Route {
        Object run(Ex x);
    }

    private record Entry(String method, String[] segs, boolean open, Route route) {}

    final Db db = new Db(this);
    private final List<Entry> routes = new ArrayList<>();
    private final Server jetty;
    private final ServerConnector connector;

    private StubServer() {
        // Daemon threads: a run that forgets stop() still ends.
        QueuedThreadPool pool = new QueuedThreadPool();
        pool.setDaemon(true);
        pool.setName("stub-backend");
        jetty = new Server(pool);
        jetty.addBean(new ScheduledExecutorScheduler("stub-backend-timer", true));
        // OSS keys arrive with doubled slashes and %2F (the app joins them to OSS_HOST and puts them
        // in a path parameter), which Jetty's default URI rules refuse.
        HttpConfiguration http = new HttpConfiguration();
        http.setUriCompliance(UriCompliance.LEGACY);
        connector = new ServerConnector(jetty, new HttpConnectionFactory(http));
    }

    /** Starts the server on the given port of localhost (0 = any free port). */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        AccountRoutes.register(s);
        WorkRoutes.register(s);
        TalkRoutes.register(s);
        GroupRoutes.register(s);
        MiscRoutes.register(s);
        OpenImRoutes.register(s);
        OldClockInApi.register(s);
        OldAccountApi.register(s);
        OldImApi.register(s);
        OldContentApi.register(s);
        s.connector.setHost("localhost");
        s.connector.setPort(port);
        s.jetty.addConnector(s.connector);
        WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(s.jetty, c -> {
            c.setIdleTimeout(Duration.ofHours(1));
            c.addMapping("/ws", (rq, rs, cb) -> new Sockets.App(s, rq.getHeaders().get("token")));
            c.addMapping("/openim/ws", (rq, rs, cb) -> new Sockets.Im(s, Request.extractQueryParameters(rq).getValue("token")));
            c.addMapping("/notifier", OldImApi.notifier(s));
        });
        ws.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request rq, Response rs, Callback cb) throws Exception {
                s.serve(rq, rs, cb);
                return true;
            }
        });
        s.jetty.setHandler(ws);
        try {
            s.jetty.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
        System.out.println("[stub-backend] listening on " + s.address());
        return s;
    }

    public int port() {
        return connector.getLocalPort();
    }

    /** "localhost:<port>", the dev host the app's developer setting takes. */
    public String address() {
        return "localhost:" + port();
    }

    String http() {
        return "http://" + address();
    }

    public void stop() {
        try {
            jetty.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code this server issued for the phone (it also prints each one). */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            return db.sms.get(phone);
        }
    }

    /**
     * Calls a REST endpoint in-process, as a second client of this server would over HTTP: the
     * same routes, the same store. Returns the envelope {content, status, message}.
     */
    public JsonObject call(String token, String method, String pathAndQuery, Object body) {
        int qi = pathAndQuery.indexOf('?');
        Map<String, String> q = new HashMap<>();
        if (qi >= 0) {
            for (String p : pathAndQuery.substring(qi + 1).split("&")) {
                String[] kv = p.split("=", 2);
                q.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        Map<String, String> h = new HashMap<>();
        if (token != null) h.put("token", token);
        JsonObject b = body == null ? null : J.t(body).getAsJsonObject();
        return dispatch(method, qi >= 0 ? pathAndQuery.substring(0, qi) : pathAndQuery, q, h, b);
    }

    /** Signs in (or signs up) the phone with an SMS code it issues itself; returns the token. */
    public String signIn(String phone) {
        call(null, "GET", "/platform/secret/common/verifyCode/login/" + phone, null);
        JsonObject r = call(null, "POST", "/platform/secret/user/login/phone/v2",
            J.o("source", "", "phone", phone, "code", lastSmsCode(phone)));
        return r.getAsJsonObject("content").getAsJsonArray("users").get(0).getAsJsonObject().get("token").getAsString();
    }

    /** For tests only: marks an order paid, as the payment provider would report it. */
    public void setOrderPaid(String orderNo) {
        synchronized (db) {
            db.payOrder(orderNo);
        }
    }

    /** For tests only: makes the user a convoy (a guard who may "arrest" works), as the operators would. */
    public void setConvoy(long userId) {
        synchronized (db) {
            db.user(userId).addProperty("isConvoy", true);
        }
    }

    /** For tests only: gives the user a medal of the catalogue, as the server's own rules would award it. */
    public void giveMedal(long userId, int medalId) {
        synchronized (db) {
            J.arr(db.user(userId), "medals").add(J.with(MiscRoutes.medal(db, medalId), "timestamp", Db.now()));
        }
    }

    /** For tests only: the team sends the user a notice (a system message, still unread), as the operators would. */
    public void sendNotice(long userId, String text) {
        synchronized (db) {
            db.notices.add(J.o("id", db.next(), "_userId", userId, "type", 1, "isNew", 1, "_unread", 1, "timestamp", Db.now(),
                "contents", J.a(List.of(J.o("content", text, "type", 3)))));
        }
    }

    /** A copy of the stored user record (null if none). */
    public JsonObject user(long userId) {
        synchronized (db) {
            JsonObject u = db.users.get(userId);
            return u == null ? null : u.deepCopy();
        }
    }

    public List<JsonObject> works() {
        return copies(db.works.values());
    }

    public List<JsonObject> talkMessages() {
        return copies(db.talk);
    }

    public List<JsonObject> imMessages() {
        return copies(db.im);
    }

    public List<JsonObject> reports() {
        return copies(db.reports);
    }

    public List<JsonObject> groups() {
        return copies(db.groups.values());
    }

    /** Orders in the order they were made ({payOrderNo, payStatus, ...}; payStatus 3 = paid). */
    public List<JsonObject> orders() {
        return copies(db.orders.values());
    }

    /** The bytes stored under an OSS key (as the app uploaded it), or null. */
    public byte[] file(String key) {
        synchronized (db) {
            return db.files.get(Db.ossKey(key));
        }
    }

    private List<JsonObject> copies(java.util.Collection<JsonObject> c) {
        synchronized (db) {
            List<JsonObject> out = new ArrayList<>();
            c.forEach(o -> out.add(o.deepCopy()));
            return out;
        }
    }

    void on(String spec, Route r) {
        add(spec, false, r);
    }

    /** A route that answers without a signed-in user. */
    void open(String spec, Route r) {
        add(spec, true, r);
    }

    private void add(String spec, boolean open, Route r) {
        String[] mp = spec.split(" ", 2);
        routes.add(new Entry(mp[0], mp[1].substring(1).split("/"), open, r));
    }

    private Entry find(String method, String[] segs, List<String> vars) {
        Entry best = null;
        int bestWild = Integer.MAX_VALUE;
        for (Entry e : routes) {
            if (!e.method.equals(method) || e.segs.length != segs.length) continue;
            int wild = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (e.segs[i].equals("{}")) wild++;
                else ok = e.segs[i].equals(segs[i]);
            }
            if (ok && wild < bestWild) {
                best = e;
                bestWild = wild;
            }
        }
        if (best != null) {
            for (int i = 0; i < segs.length; i++) if (best.segs[i].equals("{}")) vars.add(segs[i]);
        }
        return best;
    }

    /** Runs a route; null when no route has this method and path. */
    JsonObject dispatch(String method, String path, Map<String, String> q, Map<String, String> h, JsonObject b) {
        List<String> vars = new ArrayList<>();
        Entry e = find(method, path.substring(1).split("/"), vars);
        if (e == null) return null;
        Ex x = new Ex(method, path, vars, q, h, b);
        synchronized (db) {
            try {
                String token = h.get("token");
                Long uid = token == null ? null : (path.startsWith("/openim/") ? db.imTokens : db.tokens).get(token);
                if (uid != null && db.users.containsKey(uid)) {
                    x.uid = uid;
                    x.me = db.users.get(uid);
                } else if (!e.open) {
                    return J.o("status", SESSION_EXPIRED, "message", "登录已失效，请重新登录");
                }
                return J.o("content", e.route.run(x), "status", 1000, "message", "success");
            } catch (Ex.Fail f) {
                return J.o("status", f.status, "message", f.getMessage());
            }
        }
    }

    private void serve(Request rq, Response rs, Callback cb) throws Exception {
        String method = rq.getMethod();
        String path = rq.getHttpURI().getDecodedPath();
        byte[] body = Request.asInputStream(rq).readAllBytes();
        if (path.startsWith("/platform/") || path.startsWith("/openim/") || path.startsWith("/bottle/")) {
            Map<String, String> q = new HashMap<>();
            Fields f = Request.extractQueryParameters(rq);
            f.forEach(field -> q.put(field.getName(), field.getValue()));
            Map<String, String> h = new HashMap<>();
            rq.getHeaders().forEach(field -> h.put(field.getLowerCaseName(), field.getValue()));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonObject b = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : null;
            JsonObject env = dispatch(method, path, q, h, b);
            if (env == null) send(rs, cb, 404, "application/json", "{\"status\":404,\"message\":\"not found\"}");
            else send(rs, cb, 200, "application/json; charset=utf-8", env.toString());
        } else if ((path.startsWith("/ws/geocoder/") || path.startsWith("/ws/place/")) && method.equals("GET")) {
            Map<String, String> q = new HashMap<>();
            Request.extractQueryParameters(rq).forEach(field -> q.put(field.getName(), field.getValue()));
            JsonObject r = MapApi.answer(path, q);
            if (r == null) send(rs, cb, 404, "text/plain", "not found");
            else send(rs, cb, 200, "application/json; charset=utf-8", r.toString());
        } else if (path.startsWith("/h5/") && method.equals("GET")) {
            String name = path.substring(4);
            send(rs, cb, 200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><h1>" + name + "</h1><p>Placeholder page of the stand-in backend.</p></body></html>");
        } else if (path.equals("/vod/upload") && method.equals("POST")) {
            String sign = Request.extractQueryParameters(rq).getValue("sign");
            String fileId = null;
            synchronized (db) {
                if (sign != null && db.vodSigs.contains(sign)) db.files.put("vod/" + (fileId = Long.toString(db.next())), body);
            }
            send(rs, cb, 200, "application/json; charset=utf-8", (fileId == null ? J.o("code", 1001, "message", "signature invalid")
                : J.o("code", 0, "message", "", "fileId", fileId, "mediaUrl", db.url("vod/" + fileId))).toString());
        } else if (method.equals("PUT")) {
            // The OSS SDK puts path-style, /<bucket>/<key>, to the localhost endpoint getToken hands out.
            String key = path.startsWith("/app/") ? path.substring(4) : path;
            synchronized (db) {
                db.files.put(Db.ossKey(key), body);
            }
            rs.getHeaders().put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            rs.getHeaders().put("x-oss-request-id", Long.toString(System.nanoTime()));
            send(rs, cb, 200, "text/plain", "");
        } else if (method.equals("HEAD")) {
            // The OSS SDK asks whether an object is there (doesObjectExist) with a HEAD of the put path.
            String key = path.startsWith("/app/") ? path.substring(4) : path;
            boolean has;
            synchronized (db) {
                has = db.files.containsKey(Db.ossKey(key));
            }
            rs.setStatus(has ? 200 : 404);
            cb.succeeded();
        } else if (path.startsWith("/oss/") && method.equals("GET")) {
            String key = Db.ossKey(path.substring(4));
            byte[] data;
            synchronized (db) {
                data = db.files.get(key);
            }
            if (data != null) {
                rs.setStatus(200);
                rs.getHeaders().put(HttpHeader.CONTENT_TYPE, Db.mime(key));
                rs.write(true, ByteBuffer.wrap(data), cb);
            } else if (key.endsWith(".json")) {
                String name = key.substring(key.lastIndexOf('/') + 1);
                send(rs, cb, 200, "application/json; charset=utf-8",
                    J.o("title", name, "content", "<p>Placeholder of " + name + " (stand-in backend).</p>").toString());
            } else {
                send(rs, cb, 404, "text/plain", "no such object");
            }
        } else {
            send(rs, cb, 404, "text/plain", "not found");
        }
    }

    private static void send(Response rs, Callback cb, int status, String type, String text) {
        rs.setStatus(status);
        rs.getHeaders().put(HttpHeader.CONTENT_TYPE, type);
        rs.write(true, ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)), cb);
    }
}
