package com.galvafen.miao.circle.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.happy.SolveWorryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A fetched bottle's author avatar opens the author's circle page, which lays out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CircleUserWorkListActivityTest {

    @Test
    public void aBottleAuthorsCircleOpens() throws Exception {
        OldLogin.as("13900001572", "Listener");
        OldImSession author = OldLogin.other("13900001573", "Stargazer");
        JsonObject bottle = new JsonObject();
        bottle.addProperty("title", "who else is awake");
        bottle.addProperty("pushType", 2); // signed with the author's name
        OldImSession.server().call(author.token, "POST", "/platform/bottleWorks", bottle);

        SolveWorryActivity shop = Robolectric.buildActivity(SolveWorryActivity.class).setup().get();
        shop.findViewById(R.id.btn_look).performClick();
        View work = shop.findViewById(R.id.frame_solve);
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(work).contains("who else is awake"));
        work.findViewById(R.id.iv_avatar).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CircleUserWorkListActivity page = Robolectric.buildActivity(CircleUserWorkListActivity.class, next).setup().get();
        View content = page.findViewById(R.id.content_fragment);
        Screens.INSTANCE.idleUntil(30000, 100, () -> Screens.INSTANCE.texts(content).contains("Stargazer") && content.getHeight() > 0);
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.cl_view).isShown());
    }
}
