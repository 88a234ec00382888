package com.galvafen.miao.happy;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fetch a worry bottle and reply: another user's bottle shows, and my reply reaches its author. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SolveWorryActivityTest {

    @Test
    public void aBottleIsFetchedAndAnswered() throws Exception {
        OldLogin.as("13900001540", "Listener");
        OldImSession author = OldLogin.other("13900001541", "Sleepless");
        JsonObject bottle = new JsonObject();
        bottle.addProperty("title", "cannot sleep tonight");
        long bottleId = OldImSession.server().call(author.token, "POST", "/platform/bottleWorks", bottle).get("content").getAsLong();

        SolveWorryActivity screen = Robolectric.buildActivity(SolveWorryActivity.class).setup().get();
        screen.findViewById(R.id.btn_look).performClick();
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(screen.findViewById(R.id.frame_solve)).toString().contains("cannot sleep tonight"));
        assertTrue(screen.findViewById(R.id.frame_solve).getHeight() > 0);
        ((EditText) screen.findViewById(R.id.etv_comment)).setText("me neither");
        screen.findViewById(R.id.tv_send).performClick();
        String[] talks = {""};
        OldImSession.waitFor(() -> (talks[0] = OldImSession.server().call(author.token, "GET",
                "/platform/personal/talkMessage/v2/listByWork?workId=" + bottleId, null).toString()).contains("me neither"));
        assertTrue(talks[0], talks[0].contains("me neither"));
    }
}
