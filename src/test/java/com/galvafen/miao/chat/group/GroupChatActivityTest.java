package com.galvafen.miao.chat.group;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Group chat: a text reaches the other members over the backend and MQTT, a member's reply shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GroupChatActivityTest {

    @Test
    public void textGoesToTheMembersAndAReplyShows() throws Exception {
        OldImSession me = OldImSession.me("13900000301", "Me");
        OldImSession ann = OldImSession.other("13900000302", "Ann");
        OldImSession bob = OldImSession.other("13900000303", "Bob");
        List<String> annGot = ann.listen();
        me.connectMqtt();
        long groupId = me.createGroup(ann, bob);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra(GroupChatActivity.KEY_GROUP_CHAT_GROUP_ID, groupId)
                .putExtra(GroupChatActivity.KEY_CHAT_WORK_ID, -1L)
                .putExtra(GroupChatActivity.KEY_WORK_GROUP_MASTER_ID, me.userId);
        ActivityController<GroupChatActivity> screen = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
        GroupChatActivity chat = screen.get();

        ((EditText) chat.findViewById(R.id.et_input)).setText("hello group");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(annGot, "m/g/send/" + ann.userId + "/" + groupId, "hello group"));
        assertTrue(OldImSession.any(annGot, "m/g/send/" + ann.userId + "/" + groupId, "hello group"));

        JsonObject reply = new JsonObject();
        reply.addProperty("groupId", groupId);
        reply.addProperty("messageType", 1);
        reply.addProperty("content", "hi all");
        reply.addProperty("clientId", "an_group_reply");
        OldImSession.server().call(bob.token, "POST", "/platform/groupTalk/send", reply);

        RecyclerView list = chat.findViewById(R.id.rv);
        OldImSession.waitFor(() -> OldImSession.shows(list, "hi all"));
        assertTrue(OldImSession.shows(list, "hello group"));
        assertTrue(OldImSession.shows(list, "hi all"));
        screen.pause().stop().destroy();
    }
}
