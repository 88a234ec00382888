package com.galvafen.miao.chat.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The group owner limits how many messages each member may send: the chosen limit is stored for the group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GroupChatSendNumSwitchActivityTest {

    @Test
    public void theOwnersChosenLimitIsStored() throws Exception {
        OldImSession me = OldImSession.me("13900000601", "Owner");
        long groupId = me.createGroup(OldImSession.other("13900000602", "Ann"), OldImSession.other("13900000603", "Bob"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GroupChatSendNumSwitchActivity.enterGroupLimit(from, groupId, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<GroupChatSendNumSwitchActivity> screen =
                Robolectric.buildActivity(GroupChatSendNumSwitchActivity.class, intent).setup();
        GroupChatSendNumSwitchActivity activity = screen.get();

        ((RadioButton) activity.findViewById(R.id.rb_two)).setChecked(true);
        activity.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
        OldImSession.waitFor(activity::isFinishing);

        assertEquals(5, OldImSession.server().call(me.token, "GET", "/platform/groupTalk/groupInfo/" + groupId, null)
                .getAsJsonObject("content").get("chatLimit").getAsInt());
    }
}
