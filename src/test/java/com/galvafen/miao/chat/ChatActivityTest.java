package com.galvafen.miao.chat;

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

/** One-to-one chat: a text reaches the peer over the backend and MQTT, the peer's reply shows. */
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
}
