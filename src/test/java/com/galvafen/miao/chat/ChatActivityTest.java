package com.galvafen.miao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** One-to-one chat: text and reply, a peer's recall, burn after reading. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatActivityTest {

    @Test
    public void textGoesToThePeerAndTheReplyShows() throws Exception {
        OldImSession me = OldImSession.me("13900000201", "Me");
        OldImSession peer = OldImSession.other("13900000202", "Peer");
        List<String> peerGot = peer.listen();
        me.connectMqtt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.KEY_CHAT_USER_ID, peer.userId)
                .putExtra(ChatActivity.KEY_CHAT_SESSION_ID, 0L);
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = screen.get();

        ((EditText) chat.findViewById(R.id.et_input)).setText("hello there");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(peerGot, "m/s/send/" + peer.userId, "hello there"));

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

    static ChatActivity open(OldImSession peer, long session) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.KEY_CHAT_USER_ID, peer.userId).putExtra(ChatActivity.KEY_CHAT_SESSION_ID, session);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void aMessageThePeerRecallsLeavesTheChat() throws Exception {
        OldImSession me = OldImSession.me("13900000221", "Me");
        OldImSession peer = OldImSession.other("13900000222", "Peer");
        me.connectMqtt();
        long id = say(peer, me, 1, "wrong chat");
        ChatActivity chat = open(peer, 0L);
        RecyclerView list = chat.findViewById(R.id.rv);
        OldImSession.waitFor(() -> OldImSession.shows(list, "wrong chat"));

        JsonObject recall = new JsonObject();
        recall.addProperty("recallMsgId", id);
        OldImSession.server().call(peer.token, "POST", "/platform/personal/talkMessage/msgRecall", recall);
        OldImSession.waitFor(() -> !OldImSession.shows(list, "wrong chat"));
        assertFalse(OldImSession.shows(list, "wrong chat"));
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
}
