package com.galvafen.miao.chat.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.photo.PhotoWrapper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A group's master creates a clock-in card (title and background picture) and renames it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CreateClockInActivityTest {

    @Test
    public void aCardIsCreatedWithItsPictureAndRenamed() throws Exception {
        OldImSession me = OldImSession.me("13900000411", "Owner");
        long groupId = me.createGroup(OldImSession.other("13900000412", "Ann"), OldImSession.other("13900000413", "Bob"));
        CreateClockInActivity create = open(groupId, CreateClockInActivity.TYPE_CREATE, null, null);
        ((EditText) create.findViewById(R.id.et_input)).setText("Morning run");
        create.findViewById(R.id.ll_add_image).performClick();
        PhotoWrapper.getInstance().onNotify(3, Collections.singletonList(ClockIns.picture("run.png", 160, 120)));
        OldImSession.waitFor(() -> create.findViewById(R.id.imv_delete).getVisibility() == android.view.View.VISIBLE);
        ((ITitleView) create.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(create::isFinishing);
        JsonObject card = cards(me, groupId).get(0).getAsJsonObject();
        assertEquals("Morning run", card.get("title").getAsString());
        assertTrue(card.get("bgImage").getAsString().endsWith(".png"));

        CreateClockInActivity edit = open(groupId, CreateClockInActivity.TYPE_UPDATE, "Morning run", card.get("id").getAsLong());
        ((EditText) edit.findViewById(R.id.et_input)).setText("Evening run");
        ((ITitleView) edit.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(edit::isFinishing);
        assertEquals("Evening run", cards(me, groupId).get(0).getAsJsonObject().get("title").getAsString());
    }

    private static CreateClockInActivity open(long groupId, int type, String title, Long cardId) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        CreateClockInActivity.jump(chat, groupId, type, title, null, cardId);
        return Robolectric.buildActivity(CreateClockInActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    private static com.google.gson.JsonArray cards(OldImSession me, long groupId) {
        return OldImSession.server().call(me.token, "GET", "/platform/groupTalk/groupCardList/" + groupId, null).getAsJsonArray("content");
    }
}
