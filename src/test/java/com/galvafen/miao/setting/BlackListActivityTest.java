package com.galvafen.miao.setting;

import static org.junit.Assert.assertTrue;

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

import java.util.List;

/** Black list: a user I blocked is listed by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class BlackListActivityTest {

    @Test
    public void aBlockedUserIsListed() throws Exception {
        OldImSession me = OldLogin.as("13900001537", "Blocker");
        OldImSession pest = OldLogin.other("13900001538", "Spammer");
        JsonObject block = new JsonObject();
        block.addProperty("targetUserId", pest.userId);
        OldImSession.server().call(me.token, "POST", "/platform/user/addBlackList", block);

        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        List<String>[] shown = new List[1];
        OldImSession.waitFor(() -> String.valueOf(shown[0] = Screens.INSTANCE.texts(screen.findViewById(R.id.rv_black_list))).contains("Spammer"));
        assertTrue(String.valueOf(shown[0]), shown[0].toString().contains("Spammer"));
    }
}
