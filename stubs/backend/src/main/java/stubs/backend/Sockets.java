/*
 * Stand-in backend (not the product's server): the two push channels.
 * App   ws://<address>/ws (header token): frames SocketResp {code, type, serialNumber, msgId, timestamp, data};
 *       identify_success and dispatch {userKey} on connect, heartbeat_ack for each heartbeat,
 *       business_data (type singleTalk) for new one-to-one talk messages, invalid for a bad token.
 * Im    ws://<address>/openim/ws?token=<IM token>: frames {type, data} pushed to the OpenIM SDK
 *       stand-in ("msg" = a new Message, "group" = a change of a group the user is in, "application" = a
 *       request to join a group the user owns).
 * (Public only because Jetty calls the endpoints through method handles.)
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

public final class Sockets {
    private Sockets() {}

    static void pushApp(StubServer s, long uid, String type, JsonObject data) {
        for (App a : s.db.apps) if (a.uid == uid) a.send("business_data", type, data);
    }

    static void pushIm(StubServer s, long uid, String type, JsonObject data) {
        for (Im i : s.db.ims) if (i.uid == uid) i.session.sendText(J.o("type", type, "data", data).toString(), Callback.NOOP);
    }

    /** The app's own message socket (miao.wss.WebsocketManager). */
    public static final class App implements Session.Listener.AutoDemanding {
        final StubServer s;
        final long uid;
        private Session session;
        private int serial;

        App(StubServer s, String token) {
            this.s = s;
            Long id;
            synchronized (s.db) {
                id = token == null ? null : s.db.tokens.get(token);
            }
            uid = id == null ? 0 : id;
        }

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
            if (uid == 0) {
                send("invalid", "", null);
                session.close();
                return;
            }
            s.db.apps.add(this);
            send("identify_success", "", null);
            send("dispatch", "", J.o("userKey", Long.toString(uid)));
        }

        @Override
        public void onWebSocketText(String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            if ("heartbeat".equals(J.s(frame, "code"))) {
                send("heartbeat_ack", "", J.o("heartbeat", 1, "userKey", Long.toString(uid), "timestamp", Db.now()));
            }
        }

        @Override
        public void onWebSocketClose(int code, String reason) {
            s.db.apps.remove(this);
        }

        synchronized void send(String code, String type, JsonObject data) {
            long now = Db.now();
            session.sendText(J.o("code", code, "type", type, "serialNumber", ++serial, "msgId", now, "timestamp", now,
                "clientMsgId", "", "data", data).toString(), Callback.NOOP);
        }
    }

    /** The push channel of the OpenIM SDK stand-in. */
    public static final class Im implements Session.Listener.AutoDemanding {
        final StubServer s;
        final long uid;
        Session session;

        Im(StubServer s, String token) {
            this.s = s;
            Long id;
            synchronized (s.db) {
                id = token == null ? null : s.db.imTokens.get(token);
            }
            uid = id == null ? 0 : id;
        }

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
            if (uid == 0) session.close(4001, "invalid token", Callback.NOOP);
            else s.db.ims.add(this);
        }

        @Override
        public void onWebSocketClose(int code, String reason) {
            s.db.ims.remove(this);
        }
    }
}
