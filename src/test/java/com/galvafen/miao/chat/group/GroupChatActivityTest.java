package com.galvafen.miao.chat.group;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.ChatActivityPopMenuTest;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.Screens;
import com.galvafen.miao.chat.group.select.GroupSelectMemberActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** Group chat: a text reaches the other members over the backend and MQTT, a member's reply shows; quote and recall from the long-press menu; @ a member picked after typing '@'. */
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

    /** My group with Ann and Bob, open on my screen; what reaches Ann. */
    private GroupChatActivity chat;
    private long groupId;
    private OldImSession ann, bob;

    private List<String> openGroup(String phones) throws Exception {
        OldImSession me = OldImSession.me(phones + "1", "Me");
        // named in the older profile, which the member lists show
        ann = OldLogin.other(phones + "2", "Ann");
        bob = OldLogin.other(phones + "3", "Bob");
        List<String> annGot = ann.listen();
        me.connectMqtt();
        groupId = me.createGroup(ann, bob);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra(GroupChatActivity.KEY_GROUP_CHAT_GROUP_ID, groupId)
                .putExtra(GroupChatActivity.KEY_CHAT_WORK_ID, -1L)
                .putExtra(GroupChatActivity.KEY_WORK_GROUP_MASTER_ID, me.userId);
        chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        return annGot;
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.tv_chat_send).performClick();
    }

    @Test
    public void aQuotedMessageReachesTheMembersWithItsQuote() throws Exception {
        List<String> annGot = openGroup("1390000031");
        JsonObject said = new JsonObject();
        said.addProperty("groupId", groupId);
        said.addProperty("messageType", 1);
        said.addProperty("content", "lunch at one");
        said.addProperty("clientId", "an_lunch");
        OldImSession.server().call(bob.token, "POST", "/platform/groupTalk/send", said);

        ChatActivityPopMenuTest.pick(chat, v -> v instanceof TextView && "lunch at one".equals(((TextView) v).getText().toString()), R.id.item_quote);
        send("fine by me");
        String topic = "m/g/send/";
        OldImSession.waitFor(() -> OldImSession.any(annGot, topic, "fine by me"));
        assertTrue(annGot.stream().anyMatch(g -> g.startsWith(topic) && g.contains("fine by me") && g.contains("lunch at one")));
    }

    @Test
    public void aRecalledMessageIsRecalledForTheMembers() throws Exception {
        List<String> annGot = openGroup("1390000032");
        send("wrong group");
        OldImSession.waitFor(() -> OldImSession.any(annGot, "m/g/send/", "wrong group"));

        ChatActivityPopMenuTest.pick(chat, v -> v instanceof TextView && "wrong group".equals(((TextView) v).getText().toString()), R.id.item_recall);
        OldImSession.waitFor(() -> OldImSession.any(annGot, "m/g/recall/", ""));
        assertTrue(OldImSession.any(annGot, "m/g/recall/", ""));
    }

    @Test
    public void aMemberPickedAfterTheAtIsMentioned() throws Exception {
        List<String> annGot = openGroup("1390000033");
        EditText input = chat.findViewById(R.id.et_input);
        input.append("@");
        GroupSelectMemberActivity members = Robolectric.buildActivity(GroupSelectMemberActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        OldImSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.INSTANCE.click(members.getWindow().getDecorView(), "Ann");
        });
        assertTrue(input.getText().toString().startsWith("@Ann"));

        input.append(" look");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(annGot, "m/g/send/", " look"));
        assertTrue(OldImSession.any(annGot, "m/g/send/", "\"atUserId\":\"" + ann.userId + "\""));
    }
}
