package com.galvafen.miao.chat.clockin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.chat.clock.ClockIns;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Clock-in notices: another member's comment on my check-in and the like show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OnePlusMessageActivityTest {

    @Test
    public void aCommentAndALikeShow() throws Exception {
        OldImSession owner = OldLogin.other("13900000461", "Owner");
        OldImSession me = OldImSession.me("13900000462", "Ann");
        long groupId = owner.createGroup(me, OldImSession.other("13900000463", "Bob"));
        long workId = ClockIns.checkIn(me, groupId, ClockIns.card(owner, groupId, "Morning run"), "Five kilometres");
        JsonObject talk = new JsonObject();
        talk.addProperty("worksId", workId);
        talk.addProperty("comment", "Well run!");
        OldImSession.server().call(owner.token, "POST", "/platform/groupTalk/add", talk);
        OldImSession.server().call(owner.token, "POST", "/platform/groupTalk/like", talk);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        OnePlusMessageActivity.jump(chat, groupId);
        Activity screen = Robolectric.buildActivity(OnePlusMessageActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(screen.getWindow().getDecorView()).contains("Owner liked your work"));
        String shown = Screens.INSTANCE.texts(screen.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Well run!") && shown.contains("Owner liked your work"));
    }
}
