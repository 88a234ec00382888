package com.galvafen.miao.chat;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.google.gson.JsonObject;
import com.jalvovio.im.mqtt.LocalBroker;
import com.jalvovio.im.mqtt.MqttManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.StubServer;

/**
 * A user of the older generation signed in the way its log-in leaves the app: the backend's token
 * cached, the user injected, the user's database open (App.initDB).
 */
public final class OldImSession {
    public final long userId;
    public final String token;

    private OldImSession(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public static StubServer server() {
        LocalBroker.ensure();
        return StandInApp.Companion.getServer();
    }

    /** What reaches this user over MQTT ("topic payload"), as its app would receive it. */
    public List<String> listen() throws Exception {
        List<String> got = new CopyOnWriteArrayList<>();
        MqttClient client = new MqttClient("tcp://localhost:1883", String.valueOf(userId), new MemoryPersistence());
        client.connect();
        client.subscribe("+/+/+/" + userId + "/#", (topic, message) -> got.add(topic + " " + message));
        return got;
    }

    /** A user that exists on the backend only (the other side of a chat). */
    public static OldImSession other(String phone, String nickName) {
        String token = server().signIn(phone);
        JsonObject edit = new JsonObject();
        edit.addProperty("nickName", nickName);
        server().call(token, "POST", "/platform/api/user/edit", edit);
        long id = server().call(token, "GET", "/platform/secret/user", null).getAsJsonObject("content").get("userId").getAsLong();
        return new OldImSession(id, token);
    }

    /** The app's own user. */
    public static OldImSession me(String phone, String nickName) {
        OldImSession s = other(phone, nickName);
        Application app = RuntimeEnvironment.getApplication();
        DaoWrapper.initDB(app, false);
        PreWrapper.putString(GlobalConfig.SP_NAME, GlobalConfig.LOGIN_CACHE_TOKEN, s.token);
        SimpleUserInfo info = new SimpleUserInfo();
        info.setUserId(s.userId);
        info.setNickName(nickName);
        UserInfoManager.getInstance().inject(info);
        DaoWrapper.initDB(app, true);
        return s;
    }

    /** A group this user creates on the backend with the others; its id. */
    public long createGroup(OldImSession... others) {
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        for (OldImSession o : others) ids.add(o.userId);
        JsonObject create = new JsonObject();
        create.add("idList", ids);
        return server().call(token, "POST", "/platform/groupTalk/create", create)
                .getAsJsonObject("content").getAsJsonObject("genericNotify").get("groupId").getAsLong();
    }

    /** Connects this user's MQTT as the older main screen does (host, user id, cached token), until it is subscribed. */
    public void connectMqtt() throws InterruptedException {
        MqttManager.getInstance().initMqtt(GlobalConfig.MQTT_HOST, userId, token);
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "InitMqtt Connected.".equals(l.msg)));
    }

    /** Sends the user a text about the work, as this user's app does. */
    public void talkAbout(long toUserId, long workId, String text, String clientId) {
        JsonObject m = new JsonObject();
        m.addProperty("toUserId", toUserId);
        m.addProperty("workId", workId);
        m.addProperty("messageType", 1);
        m.addProperty("content", text);
        m.addProperty("clientId", clientId);
        server().call(token, "POST", "/platform/snapchat/work/send", m);
    }

    /** Runs the main looper until done (at most 30 s, in 20 ms steps); fails when the time runs out. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        Screens.INSTANCE.idleUntil(30000, 0, done::getAsBoolean);
    }

    /** Whether one of the received "topic payload" lines starts with the topic and holds the text. */
    public static boolean any(List<String> got, String topic, String text) {
        for (String g : got) {
            if (g.startsWith(topic) && g.contains(text)) return true;
        }
        return false;
    }

    /** Whether a chat list (MessageItemAdapter) holds a message with the content. */
    public static boolean shows(RecyclerView list, String content) {
        MessageItemAdapter adapter = (MessageItemAdapter) list.getAdapter();
        for (MessageItem item : adapter.getData()) {
            if (item.getMessageInfo() != null && content.equals(item.getMessageInfo().getContent())) return true;
        }
        return false;
    }
}
