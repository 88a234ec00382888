/*
 * Stand-in of the OpenIM SDK (not served by any registry): the stand-in's own wire to the IM
 * service of the stand-in backend. Calls are POST <apiUrl>/<op> with header token and a JSON body,
 * answered in the envelope {content, status, message} (1000 = success); pushes arrive on
 * <wsUrl>?token=... as {type: "msg" | "group" | "application", data}. Calls run one at a time off
 * the main thread; every callback and listener is called on the Android main thread.
 */
package io.openim.android.sdk;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class Link {
    static final Link INSTANCE = new Link();
    static final int LOGGED_OUT = 1, LOGGING_IN = 2, LOGGED_IN = 3;

    public final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "openim-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final OkHttpClient http = new OkHttpClient();
    String apiUrl, wsUrl, token, userID;
    int status = LOGGED_OUT;
    private WebSocket socket;
    OnConnListener connListener;
    public OnAdvanceMsgListener msgListener;
    public OnConversationListener conversationListener;
    public OnGroupListener groupListener;

    public static Link get() {
        return INSTANCE;
    }

    public static <T> Type listOf(Class<T> c) {
        return TypeToken.getParameterized(List.class, c).getType();
    }

    /** Calls op and hands the content, parsed as type (null: nothing), to cb on the main thread. */
    public <T> void call(String op, Object body, Type type, OnBase<T> cb) {
        io.execute(() -> {
            try {
                JsonObject env = post(op, body);
                int st = env.has("status") ? env.get("status").getAsInt() : -1;
                if (st == 1000) {
                    T data = type == null || !env.has("content") ? null : gson.fromJson(env.get("content"), type);
                    main.post(() -> cb.onSuccess(data));
                } else {
                    String msg = env.has("message") ? env.get("message").getAsString() : "";
                    main.post(() -> cb.onError(st, msg));
                }
            } catch (Exception e) {
                main.post(() -> cb.onError(-1, e.toString()));
            }
        });
    }

    private JsonObject post(String op, Object body) throws Exception {
        Request req = new Request.Builder().url(apiUrl + "/" + op).header("token", token == null ? "" : token)
            .post(RequestBody.create(gson.toJson(body), MediaType.get("application/json"))).build();
        try (Response res = http.newCall(req).execute()) {
            String text = res.body() == null ? "" : res.body().string();
            if (!res.isSuccessful()) throw new IllegalStateException("HTTP " + res.code() + " " + op);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    public void main(Runnable r) {
        main.post(r);
    }

    /** After log-in: opens the push socket and reports the (immediate) sync. */
    void loggedIn() {
        openSocket();
        if (connListener != null) connListener.onConnectSuccess();
        if (conversationListener != null) {
            conversationListener.onSyncServerStart();
            conversationListener.onSyncServerFinish();
        }
    }

    void loggedOut() {
        status = LOGGED_OUT;
        if (socket != null) socket.close(1000, "logout");
        socket = null;
    }

    private void openSocket() {
        socket = http.newWebSocket(new Request.Builder().url(wsUrl + "?token=" + token).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, String text) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String type = frame.get("type").getAsString();
                if (type.equals("msg")) {
                    Message m = gson.fromJson(frame.get("data"), Message.class);
                    main(() -> {
                        if (msgListener != null) msgListener.onRecvNewMessage(m);
                    });
                    boolean group = m.getSessionType() == 3;
                    conversationChanged(group ? m.getGroupID() : m.getSendID(), group ? 3 : 1);
                } else if (type.equals("group")) {
                    GroupInfo g = gson.fromJson(frame.get("data"), GroupInfo.class);
                    main(() -> {
                        if (groupListener != null) groupListener.onGroupInfoChanged(g);
                    });
                    conversationChanged(g.getGroupID(), 3);
                } else if (type.equals("application")) {
                    GroupApplicationInfo a = gson.fromJson(frame.get("data"), GroupApplicationInfo.class);
                    main(() -> {
                        if (groupListener != null) groupListener.onGroupApplicationAdded(a);
                    });
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response r) {
                main(() -> {
                    if (connListener != null) connListener.onConnectFailed(-1, String.valueOf(t));
                });
                main.postDelayed(() -> {
                    if (status == LOGGED_IN && socket == ws) openSocket();
                }, 3000);
            }
        });
    }

    /** Fetches the conversation again and tells the listener, with the new unread total. */
    private void conversationChanged(String sourceID, int sessionType) {
        JsonObject body = new JsonObject();
        body.addProperty("sourceID", sourceID);
        body.addProperty("sessionType", sessionType);
        call("conversation", body, ConversationInfo.class, new OnBase<ConversationInfo>() {
            @Override
            public void onError(int code, String error) {}

            @Override
            public void onSuccess(ConversationInfo c) {
                if (conversationListener != null) conversationListener.onConversationChanged(Collections.singletonList(c));
            }
        });
        call("conversations", new JsonObject(), listOf(ConversationInfo.class), new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int code, String error) {}

            @Override
            public void onSuccess(List<ConversationInfo> all) {
                int unread = 0;
                for (ConversationInfo c : all) unread += c.getUnreadCount();
                if (conversationListener != null) conversationListener.onTotalUnreadMessageCountChanged(unread);
            }
        });
    }
}
