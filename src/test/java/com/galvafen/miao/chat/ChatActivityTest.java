package com.galvafen.miao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.clock.ClockIns;
import com.galvafen.miao.manager.AudioRecoderManager;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.photo.PhotoWrapper;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/** One-to-one chat: text and reply, a peer's recall, burn after reading, picture, voice, emoticon, typing, a reply in a talk about my work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatActivityTest {
    private OldImSession me;
    private OldImSession peer;

    /** Me and a peer (phones [prefix]1 and [prefix]2); what reaches the peer over MQTT. */
    private List<String> meAndPeer(String prefix) throws Exception {
        me = OldImSession.me(prefix + "1", "Me");
        peer = OldImSession.other(prefix + "2", "Peer");
        return peer.listen();
    }

    @Test
    public void textGoesToThePeerAndTheReplyShows() throws Exception {
        List<String> peerGot = meAndPeer("1390000020");
        me.connectMqtt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.KEY_CHAT_USER_ID, peer.userId)
                .putExtra(ChatActivity.KEY_CHAT_SESSION_ID, 0L);
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = screen.get();

        ((EditText) chat.findViewById(R.id.et_input)).setText("hello there");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(peerGot, "m/s/send/" + peer.userId, "hello there"));
        // and my app has the send's answer: the new chat's session, to which the reply belongs
        OldImSession.waitFor(() -> ((MessageItemAdapter) chat.<RecyclerView>findViewById(R.id.rv).getAdapter()).getData().stream()
                .anyMatch(m -> m.getMessageInfo() != null && "hello there".equals(m.getMessageInfo().getContent()) && !Long.valueOf(0).equals(m.getMessageInfo().getSessionId())));

        JsonObject reply = new JsonObject();
        reply.addProperty("toUserId", me.userId);
        reply.addProperty("messageType", 1);
        reply.addProperty("content", "hi back");
        reply.addProperty("clientId", "an_reply");
        OldImSession.server().call(peer.token, "POST", "/platform/snapchat/single/send", reply);

        RecyclerView list = chat.findViewById(R.id.rv);
        OldImSession.waitFor(() -> OldImSession.shows(list, "hi back"));
        assertTrue(OldImSession.shows(list, "hello there"));
        assertTrue(OldImSession.shows(list, "hi back"));
        screen.pause().stop().destroy();
    }

    /** A message from one user to another through the backend; its id. */
    static long say(OldImSession from, OldImSession to, int type, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("toUserId", to.userId);
        m.addProperty("messageType", type);
        m.addProperty(type == 1 ? "content" : "objectId", content);
        m.addProperty("clientId", "an_" + content);
        return OldImSession.server().call(from.token, "POST", "/platform/snapchat/single/send", m).getAsJsonObject("content").get("messageId").getAsLong();
    }

    /** The session of the user's first conversation, as the conversation list opens it. */
    static long session(OldImSession me) {
        return OldImSession.server().call(me.token, "GET", "/platform/snapchat/sessionList", null)
                .getAsJsonArray("content").get(0).getAsJsonObject().get("sessionId").getAsLong();
    }

    /** The chat screens open in this case. */
    private static final List<ActivityController<ChatActivity>> screens = new ArrayList<>();

    static ChatActivity open(OldImSession peer, long session) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.KEY_CHAT_USER_ID, peer.userId).putExtra(ChatActivity.KEY_CHAT_SESSION_ID, session);
        return open(intent);
    }

    static ChatActivity open(Intent intent) {
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The case ends by leaving the chats it opened, as the user would, so an answer that comes
     * later (a send's, posted from its io thread) lays out no chat once Robolectric has dropped
     * the application between cases.
     */
    @After
    public void leaveTheChats() {
        for (ActivityController<ChatActivity> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    @Test
    public void aMessageThePeerRecallsLeavesTheChat() throws Exception {
        OldImSession me = OldImSession.me("13900000221", "Me");
        OldImSession peer = OldImSession.other("13900000222", "Peer");
        me.connectMqtt();
        long id = say(peer, me, 1, "wrong chat");
        ChatActivity chat = open(peer, session(me));
        RecyclerView list = chat.findViewById(R.id.rv);
        OldImSession.waitFor(() -> OldImSession.shows(list, "wrong chat"));
        assertTrue(OldImSession.shows(list, "wrong chat"));

        JsonObject recall = new JsonObject();
        recall.addProperty("recallMsgId", id);
        OldImSession.server().call(peer.token, "POST", "/platform/personal/talkMessage/msgRecall", recall);
        // The recalled row keeps its content but turns into the recall tip (type 18), which shows no text of it.
        MessageItemAdapter adapter = (MessageItemAdapter) list.getAdapter();
        BooleanSupplier tip = () -> adapter.getData().stream().anyMatch(i -> i.getMessageInfo() != null && Long.valueOf(id).equals(i.getMessageInfo().getId()) && i.getItemType() == 18);
        OldImSession.waitFor(tip);
        assertTrue(tip.getAsBoolean());
    }

    @Test
    public void aReadMessageIsBurnedOnTheBackend() throws Exception {
        OldImSession me = OldImSession.me("13900000231", "Me");
        OldImSession peer = OldImSession.other("13900000232", "Peer");
        say(peer, me, 1, "read once");
        long session = session(me);
        ChatActivity chat = open(peer, session);
        OldImSession.waitFor(() -> OldImSession.shows(chat.findViewById(R.id.rv), "read once"));

        assertEquals("[]", OldImSession.server().call(peer.token, "GET",
                "/platform/personal/talkMessage/v2/listByUser?sessionId=" + session, null).get("content").toString());
    }

    @Test
    public void aPhotoFromTheCameraReachesThePeer() throws Exception {
        List<String> peerGot = meAndPeer("1390000025");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoWrapper.CAMERA_PERMISSIONS);
        ChatActivity chat = open(peer, 0L);

        chat.findViewById(R.id.imv_chat_camera).performClick();
        PhotoWrapper.getInstance().onNotify(1, new ArrayList<>(List.of(ClockIns.picture("view.png", 80, 60))));
        OldImSession.waitFor(() -> OldImSession.any(peerGot, "m/s/send/" + peer.userId, "\"messageType\":2"));
        assertTrue(OldImSession.any(peerGot, "m/s/send/" + peer.userId, "\"messageType\":2"));
    }

    /** A second photo picked just after the first one has gone (within the queue's 500 ms) reaches the peer once; the first is not sent again. */
    @Test
    public void aSecondPhotoRightAfterTheFirstIsSentOnce() throws Exception {
        List<String> peerGot = meAndPeer("1390000039");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoWrapper.CAMERA_PERMISSIONS);
        ChatActivity chat = open(peer, 0L);
        MessageItemAdapter rows = (MessageItemAdapter) chat.<RecyclerView>findViewById(R.id.rv).getAdapter();
        // photos whose row holds the server's id, i.e. my app has the send's answer
        IntSupplier sent = () -> (int) rows.getData().stream().filter(m -> m.getMessageInfo() != null
                && ChatMessageInfo.MESSAGE_TYPE_IMG.equals(m.getMessageInfo().getMessageType()) && m.getMessageInfo().getId() > 0).count();
        IntSupplier peerPhotos = () -> (int) peerGot.stream().filter(g -> g.startsWith("m/s/send/" + peer.userId) && g.contains("\"messageType\":2")).count();

        chat.findViewById(R.id.imv_chat_camera).performClick();
        PhotoWrapper.getInstance().onNotify(1, new ArrayList<>(List.of(ClockIns.picture("first.png", 80, 60))));
        OldImSession.waitFor(() -> sent.getAsInt() == 1);
        // the clock has stood still since, so the second comes within the 500 ms after the first
        chat.findViewById(R.id.imv_chat_camera).performClick();
        PhotoWrapper.getInstance().onNotify(1, new ArrayList<>(List.of(ClockIns.picture("second.png", 80, 60))));
        Screens.INSTANCE.idleUntil(30000, 100, () -> sent.getAsInt() == 2 && peerPhotos.getAsInt() >= 2);
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, peerPhotos.getAsInt());
    }

    @Test
    public void aRecordedVoiceReachesThePeer() throws Exception {
        List<String> peerGot = meAndPeer("1390000026");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = open(peer, 0L);

        chat.findViewById(R.id.imv_chat_voice).performClick();
        View record = chat.findViewById(R.id.chat_iv_record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone fills the file the recorder was given
        Field path = AudioRecoderManager.class.getDeclaredField("filePath");
        path.setAccessible(true);
        Files.write(new File((String) path.get(AudioRecoderManager.getInstance(null))).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        OldImSession.waitFor(() -> OldImSession.any(peerGot, "m/s/send/" + peer.userId, "\"messageType\":3"));
        assertTrue(OldImSession.any(peerGot, "m/s/send/" + peer.userId, "\"messageType\":3"));
    }

    @Test
    public void anEmoticonOfMineReachesThePeer() throws Exception {
        List<String> peerGot = meAndPeer("1390000027");
        JsonObject meme = new JsonObject();
        meme.addProperty("objectId", "meme/wave.gif");
        meme.addProperty("width", 40);
        meme.addProperty("high", 40);
        OldImSession.server().call(me.token, "POST", "/platform/personal/meme/save", meme);
        ChatActivity chat = open(peer, 0L);

        chat.findViewById(R.id.imv_emoji).performClick();
        RecyclerView[] emoticons = new RecyclerView[1];
        // the first tile adds an emoticon; mine follows it
        OldImSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            emoticons[0] = chat.findViewById(R.id.rv_custom_emoticons);
            return emoticons[0] != null && emoticons[0].getChildCount() > 1;
        });
        emoticons[0].getChildAt(1).performClick();
        OldImSession.waitFor(() -> OldImSession.any(peerGot, "m/s/send/" + peer.userId, "wave.gif"));
        assertTrue(OldImSession.any(peerGot, "m/s/send/" + peer.userId, "\"messageType\":99"));
    }

    @Test
    public void thePeerTypingShowsInTheTitle() throws Exception {
        meAndPeer("1390000028");
        me.connectMqtt();
        say(peer, me, 1, "are you there");
        ChatActivity chat = open(peer, session(me));
        // the peer's message reached my app over MQTT: the backend, which passes typing reports on, is on the broker
        OldImSession.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("receiveMsg") && l.msg.contains("m/s/send/" + me.userId)));

        // the peer's app reports typing as ChatWritingStatusListener does
        MqttClient peerApp = new MqttClient("tcp://localhost:1883", "w" + peer.userId, new MemoryPersistence());
        peerApp.connect();
        peerApp.publish("n/ss/write/" + me.userId, ("{\"uid\":" + peer.userId + "}").getBytes(), 1, false);
        String typing = chat.getString(R.string.writing);
        TextView title = chat.findViewById(R.id.tv_center);
        OldImSession.waitFor(() -> typing.contentEquals(title.getText()));
        assertEquals(typing, title.getText().toString());
        peerApp.disconnect();
    }

    @Test
    public void aReplyInATalkAboutMyWorkCarriesTheWork() throws Exception {
        List<String> peerGot = meAndPeer("1390000029");
        JsonObject worry = new JsonObject();
        worry.addProperty("title", "a long day");
        worry.add("workObjects", new com.google.gson.JsonArray());
        long work = OldImSession.server().call(me.token, "POST", "/platform/bottleWorks", worry).get("content").getAsLong();
        long endTime = OldImSession.server().call(me.token, "GET", "/platform/bottleWorks/detail/" + work, null)
                .getAsJsonObject("content").get("endTime").getAsLong();
        peer.talkAbout(me.userId, work, "me too", "an_me_too");

        // as the talks about my works (TalkMessagePresenter.enterChat) open it
        Activity talks = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.jump(talks, peer.userId, session(me), work, endTime, Integer.valueOf(1), -1);
        ChatActivity chat = open(shadowOf(talks).getNextStartedActivity());

        ((EditText) chat.findViewById(R.id.et_input)).setText("hang in there");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(peerGot, "m/s/send/" + peer.userId, "hang in there"));
        assertTrue(OldImSession.any(peerGot, "m/s/send/" + peer.userId, "\"workId\":" + work));
    }
}
