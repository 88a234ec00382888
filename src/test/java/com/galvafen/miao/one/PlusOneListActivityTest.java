package com.galvafen.miao.one;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "Plus one": my plans show in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PlusOneListActivityTest {

    @Test
    public void myPlansShow() throws Exception {
        OldImSession me = OldImSession.me("13900000511", "Planner");
        JsonObject plan = new JsonObject();
        plan.addProperty("title", "Read daily");
        OldImSession.server().call(me.token, "POST", "/platform/plusOne/add", plan);

        Activity screen = Robolectric.buildActivity(PlusOneListActivity.class).setup().get();
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(screen.getWindow().getDecorView()).contains("Read daily"));
        assertTrue(Screens.INSTANCE.texts(screen.getWindow().getDecorView()).contains("Read daily"));
    }
}
