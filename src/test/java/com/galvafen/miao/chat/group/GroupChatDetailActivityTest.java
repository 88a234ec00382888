package com.galvafen.miao.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.chat.SelectFriendActivity;
import com.galvafen.miao.chat.clock.ClockIns;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.photo.PhotoWrapper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The older group's settings: its info and name, icon, members, invite, remove and quit, voice-only chat; and creating a group from friends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GroupChatDetailActivityTest {

    /** A screen of the group, started by its intent (group id and owner id, as the settings start it). */
    private static <T extends Activity> T open(Class<T> type, long groupId, long masterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("KeyGroupId", groupId).putExtra("KeyMasterId", masterId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows the text (the clock moves on so that lists lay out), then taps it. */
    private static void tap(Activity screen, String text) throws InterruptedException {
        boolean[] done = {false};
        OldImSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done[0] = Screens.INSTANCE.click(screen.getWindow().getDecorView(), text);
        });
        assertTrue("not shown: " + text, done[0]);
    }

    private OldImSession me;
    private OldImSession ann;
    private OldImSession bob;
    private long groupId;

    /** Me, Ann and Bob (phones [prefix]1, 2 and 3) in a group that I create, or Ann when [annOwns]; the group's screen [type] opened. */
    private <T extends Activity> T inGroup(String prefix, String myName, boolean annOwns, Class<T> type) throws InterruptedException {
        me = OldLogin.as(prefix + "1", myName);
        ann = OldLogin.other(prefix + "2", "Ann");
        bob = OldLogin.other(prefix + "3", "Bob");
        groupId = annOwns ? ann.createGroup(me, bob) : me.createGroup(ann, bob);
        return open(type, groupId, (annOwns ? ann : me).userId);
    }

    private static String group(OldImSession viewer, long groupId) {
        return OldImSession.server().call(viewer.token, "GET", "/platform/groupTalk/groupInfo/" + groupId, null).get("content").toString();
    }

    private static void befriend(OldImSession me, OldImSession friend) {
        JsonObject invite = new JsonObject();
        invite.addProperty("userId", friend.userId);
        OldImSession.server().call(me.token, "POST", "/platform/user/apply/invite", invite);
    }

    @Test
    public void showsTheGroupAndTheOwnerRenamesIt() throws Exception {
        GroupChatDetailActivity detail = inGroup("1390000070", "Owner", false, GroupChatDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_group_name);
        OldImSession.waitFor(() -> name.getText().toString().contains("Ann"));
        assertEquals("Owner、Ann、Bob", name.getText().toString());

        detail.findViewById(R.id.cl_group_head).performClick();
        UpdateGroupInfoActivity update = Robolectric.buildActivity(UpdateGroupInfoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        update.findViewById(R.id.view_update_group_info).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(update).getNextStartedActivityForResult();
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.xet_edit)).setText("Book club");
        ((ITitleView) editor.getSupportActionBar().getCustomView()).getRightView().performClick();
        shadowOf(update).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        OldImSession.waitFor(() -> group(me, groupId).contains("\"name\":\"Book club\""));
        assertTrue(group(me, groupId).contains("\"name\":\"Book club\""));

        // tapping the name again opens the editor with the new name
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(update.getWindow().getDecorView()).contains("Book club"));
        update.findViewById(R.id.view_update_group_info).performClick();
        EditTextActivity again = Robolectric.buildActivity(EditTextActivity.class,
                shadowOf(update).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Book club", ((EditText) again.findViewById(R.id.xet_edit)).getText().toString());
    }

    @Test
    public void theOwnerSetsAnIcon() throws Exception {
        OldImSession me = OldLogin.as("13900000711", "Owner");
        long groupId = me.createGroup(OldLogin.other("13900000712", "Ann"), OldLogin.other("13900000713", "Bob"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateGroupInfoActivity.class).putExtra("INTENT_GROUPID_KEY", groupId);
        UpdateGroupInfoActivity update = Robolectric.buildActivity(UpdateGroupInfoActivity.class, intent).setup().get();

        update.findViewById(R.id.view_update_group_info_icon).performClick();
        List<com.galvafen.photo.media.LocalMedia> picked = new ArrayList<>(List.of(ClockIns.picture("icon.png", 64, 64)));
        PhotoWrapper.getInstance().onNotify(3, picked);
        OldImSession.waitFor(() -> group(me, groupId).contains("/image/head/"));
        assertTrue(group(me, groupId), group(me, groupId).contains("/image/head/"));
    }

    @Test
    public void listsTheMembers() throws Exception {
        GroupChatMemberActivity members = inGroup("1390000072", "Owner", false, GroupChatMemberActivity.class);

        OldImSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.INSTANCE.texts(members.getWindow().getDecorView()).containsAll(List.of("Ann", "Bob"));
        });
        assertTrue(Screens.INSTANCE.texts(members.getWindow().getDecorView()).containsAll(List.of("Ann", "Bob")));
    }

    /** The members' grid fragment, put in the member screen's place for it, shows the members too. */
    @Test
    public void theMembersGridShowsTheMembers() throws Exception {
        GroupChatMemberActivity members = inGroup("1390000079", "Owner", false, GroupChatMemberActivity.class);
        Bundle ids = new Bundle();
        ids.putLong("KeyGroupId", groupId);
        ids.putLong("KeyMasterId", me.userId);
        members.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, GroupChatMemberFragment.newInstance(ids)).commitNow();

        OldImSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.INSTANCE.texts(members.getWindow().getDecorView()).containsAll(List.of("Ann", "Bob"));
        });
        assertTrue(Screens.INSTANCE.texts(members.getWindow().getDecorView()).containsAll(List.of("Ann", "Bob")));
    }

    @Test
    public void theOwnerInvitesAFriend() throws Exception {
        OldImSession me = OldLogin.as("13900000731", "Owner");
        OldImSession cat = OldLogin.other("13900000734", "Cat");
        befriend(me, cat);
        long groupId = me.createGroup(OldLogin.other("13900000732", "Ann"), OldLogin.other("13900000733", "Bob"));
        GroupChatInviteActivity2 invite = open(GroupChatInviteActivity2.class, groupId, me.userId);

        tap(invite, "Cat");
        invite.findViewById(R.id.btn_finish).performClick();
        OldImSession.waitFor(() -> group(me, groupId).contains("\"userId\":" + cat.userId));
        assertTrue(group(me, groupId).contains("\"userId\":" + cat.userId));
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        GroupDeleteMemberActivity2 remove = inGroup("1390000074", "Owner", false, GroupDeleteMemberActivity2.class);

        tap(remove, "Bob");
        remove.findViewById(R.id.btn_finish).performClick();
        OldImSession.waitFor(() -> !group(me, groupId).contains("\"userId\":" + bob.userId));
        assertFalse(group(me, groupId).contains("\"userId\":" + bob.userId));
    }

    @Test
    public void aMemberQuitsTheGroup() throws Exception {
        GroupChatDetailActivity detail = inGroup("1390000075", "Member", true, GroupChatDetailActivity.class);
        OldImSession.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_group_name)).getText().length() > 0);

        detail.findViewById(R.id.tv_delete_and_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        OldImSession.waitFor(() -> !group(ann, groupId).contains("\"userId\":" + me.userId));
        assertFalse(group(ann, groupId).contains("\"userId\":" + me.userId));
    }

    @Test
    public void aGroupIsCreatedFromTwoPickedFriends() throws Exception {
        OldImSession me = OldLogin.as("13900000761", "Host");
        OldImSession ann = OldLogin.other("13900000762", "Ann");
        OldImSession bob = OldLogin.other("13900000763", "Bob");
        befriend(me, ann);
        befriend(me, bob);
        SelectFriendActivity select = Robolectric.buildActivity(SelectFriendActivity.class).setup().get();

        tap(select, "Ann");
        tap(select, "Bob");
        select.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
        Intent[] chat = new Intent[1];
        OldImSession.waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        String info = group(me, chat[0].getLongExtra(GroupChatActivity.KEY_GROUP_CHAT_GROUP_ID, 0L));
        assertTrue(info, info.contains("\"userId\":" + ann.userId) && info.contains("\"userId\":" + bob.userId));
    }

    @Test
    public void theOwnerLetsTheGroupSpeakByVoiceOnly() throws Exception {
        GroupChatDetailActivity detail = inGroup("1390000078", "Owner", false, GroupChatDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_group_name);
        OldImSession.waitFor(() -> name.getText().toString().contains("Ann"));

        CompoundButton voiceOnly = detail.findViewById(R.id.cb_chat_type);
        voiceOnly.setPressed(true);
        voiceOnly.performClick();
        OldImSession.waitFor(() -> group(me, groupId).contains("\"chatType\":1"));
        assertTrue(group(me, groupId), group(me, groupId).contains("\"chatType\":1"));
    }
}
