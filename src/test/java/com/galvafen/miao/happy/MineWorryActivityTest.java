package com.galvafen.miao.happy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My worries: from the worry shop, the list of the bottles I threw opens and shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MineWorryActivityTest {

    @Test
    public void myBottlesAreListed() throws Exception {
        OldImSession me = OldLogin.as("13900001570", "Worrier");
        JsonObject bottle = new JsonObject();
        bottle.addProperty("title", "lost my keys again");
        OldImSession.server().call(me.token, "POST", "/platform/bottleWorks", bottle);

        SolveWorryActivity shop = Robolectric.buildActivity(SolveWorryActivity.class).setup().get();
        shop.findViewById(R.id.tv_mine_worry).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MineWorryActivity screen = Robolectric.buildActivity(MineWorryActivity.class, next).setup().get();
        View list = screen.findViewById(R.id.view_content);
        Screens.INSTANCE.idleUntil(30000, 100, () -> Screens.INSTANCE.texts(list).contains("lost my keys again"));
        assertTrue(list.getHeight() > 0);
    }
}
