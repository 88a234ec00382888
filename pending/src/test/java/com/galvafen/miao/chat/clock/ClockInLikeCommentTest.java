package com.galvafen.miao.chat.clock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvafen.caltaren.widget.keyboard.FloatKeyboardActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Liking and commenting a check-in from the card's list (waits: the row's like button never lays out under Robolectric yet). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ClockInLikeCommentTest {

    @Test
    public void aCheckInIsLikedAndCommented() throws Exception {
        OldImSession owner = OldImSession.other("13900000404", "Owner");
        OldImSession me = OldImSession.me("13900000405", "Ann");
        long groupId = owner.createGroup(me, OldImSession.other("13900000406", "Bob"));
        long cardId = ClockIns.card(owner, groupId, "Morning run");
        long workId = ClockIns.checkIn(owner, groupId, cardId, "Ten kilometres");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ClockInListActivity.jump(chat, groupId, owner.userId, cardId, "Morning run");
        Activity screen = Robolectric.buildActivity(ClockInListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Screens.INSTANCE.idleUntil(10000, 20, () -> screen.findViewById(R.id.imv_like) != null);
        screen.findViewById(R.id.imv_like).performClick();
        screen.findViewById(R.id.imv_comment).performClick();
        Activity input = Robolectric.buildActivity(FloatKeyboardActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.edit_content)).setText("Well run!");
        input.findViewById(R.id.btn_send).performClick();
        String work = "?worksId=" + workId + "&workId=" + workId;
        OldImSession.waitFor(() -> OldImSession.server().call(me.token, "GET", "/platform/groupTalk/commentList" + work, null).toString().contains("Well run!"));

        assertTrue(OldImSession.server().call(me.token, "GET", "/platform/groupTalk/commentList" + work, null).toString().contains("Well run!"));
        assertTrue(OldImSession.server().call(me.token, "GET", "/platform/groupTalk/likeList" + work, null).toString().contains("\"userId\":" + me.userId));
    }
}
