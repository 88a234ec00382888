package com.galvafen.miao.chat.clock;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** A group clock-in's check-ins: a member's check-in posted to the card shows in the card's list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ClockInListActivityTest {

    @Test
    public void aMembersCheckInShowsInTheCardsList() throws Exception {
        OldImSession me = OldImSession.me("13900000401", "Owner");
        OldImSession ann = OldImSession.other("13900000402", "Ann");
        OldImSession bob = OldImSession.other("13900000403", "Bob");
        long groupId = me.createGroup(ann, bob);
        JsonObject card = new JsonObject();
        card.addProperty("groupId", groupId);
        card.addProperty("title", "Morning run");
        long cardId = OldImSession.server().call(me.token, "POST", "/platform/groupTalk/addGroupCard", card)
                .getAsJsonObject("content").get("id").getAsLong();
        JsonObject work = new JsonObject();
        work.addProperty("groupId", groupId);
        work.addProperty("cardId", cardId);
        work.addProperty("title", "Five kilometres today");
        work.addProperty("clientId", "an_checkin");
        work.add("workObjects", new JsonArray());
        OldImSession.server().call(ann.token, "POST", "/platform/groupTalk/uploadGroupCardWorks", work);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockInListActivity.class)
                .putExtra(ClockInListActivity.KEY_GROUP_ID, groupId)
                .putExtra(ClockInListActivity.KEY_MASTER_ID, me.userId)
                .putExtra(ClockInListActivity.KEY_CARD_ID, cardId)
                .putExtra(ClockInListActivity.KEY_CARD_TITLE, "Morning run");
        ActivityController<ClockInListActivity> screen = Robolectric.buildActivity(ClockInListActivity.class, intent).setup();
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(screen.get().getWindow().getDecorView()).contains("Five kilometres today"));
        assertTrue(Screens.INSTANCE.texts(screen.get().getWindow().getDecorView()).contains("Five kilometres today"));
        screen.pause().stop().destroy();
    }
}
