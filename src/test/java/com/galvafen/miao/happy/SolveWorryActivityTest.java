package com.galvafen.miao.happy;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fetch a worry bottle and reply: another user's bottle shows, and my reply reaches its author. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SolveWorryActivityTest {

    @After
    public void leaveTheShop() {
        OldLogin.leaveShop();
    }

    @Test
    public void aBottleIsFetchedAndAnswered() throws Exception {
        OldLogin.Bottle bottle = OldLogin.fetchBottle("13900001540", "13900001541", "Sleepless", "cannot sleep tonight");
        SolveWorryActivity screen = bottle.shop;
        assertTrue(screen.findViewById(R.id.frame_solve).getHeight() > 0);
        ((EditText) screen.findViewById(R.id.etv_comment)).setText("me neither");
        screen.findViewById(R.id.tv_send).performClick();
        String[] talks = {""};
        OldImSession.waitFor(() -> (talks[0] = OldImSession.server().call(bottle.author.token, "GET",
                "/platform/personal/talkMessage/v2/listByWork?workId=" + bottle.id, null).toString()).contains("me neither"));
        assertTrue(talks[0], talks[0].contains("me neither"));
    }
}
