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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A fetched bottle's author avatar opens the author's circle page, which lays out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CircleUserWorkListActivityTest {
    private ActivityController<CircleUserWorkListActivity> circle;

    @After
    public void leaveTheScreens() {
        if (circle != null) circle.pause().stop().destroy();
        OldLogin.leaveShop();
    }

    @Test
    public void aBottleAuthorsCircleOpens() throws Exception {
        View work = OldLogin.fetchBottle("13900001572", "13900001573", "Stargazer", "who else is awake",
                "pushType", 2).shop.findViewById(R.id.frame_solve); // signed with the author's name
        work.findViewById(R.id.iv_avatar).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CircleUserWorkListActivity page = (circle = Robolectric.buildActivity(CircleUserWorkListActivity.class, next).setup()).get();
        View content = page.findViewById(R.id.content_fragment);
        Screens.INSTANCE.idleUntil(30000, 100, () -> Screens.INSTANCE.texts(content).contains("Stargazer") && content.getHeight() > 0);
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.cl_view).isShown());
    }
}
