package com.galvafen.miao.setting;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Story privacy: who may see my stories is saved on the backend and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FriendSwitchActivityTest {

    @Test
    public void theChosenAudienceIsSaved() throws Exception {
        OldImSession me = OldLogin.as("13900001541", "Private");
        FriendSwitchActivity screen = Robolectric.buildActivity(FriendSwitchActivity.class).setup().get();
        OldImSession.waitFor(() -> ((RadioButton) screen.findViewById(R.id.story_permision_rb_1)).isChecked());

        screen.findViewById(R.id.story_permision_rb_2).performClick();
        ((ITitleView) screen.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(screen::isFinishing);

        assertEquals(1, OldImSession.server().call(me.token, "GET", "/platform/user/getStoryFriendSwitch", null)
                .getAsJsonObject("content").get("friendSwitchType").getAsInt());
    }
}
