package com.galvafen.miao.setting;

import static org.junit.Assert.assertEquals;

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

/** Circle privacy: the chosen time frame is saved on the backend and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CircleSwitchActivityTest {

    @Test
    public void theChosenTimeFrameIsSaved() throws Exception {
        OldImSession me = OldLogin.as("13900001501", "Switcher");
        CircleSwitchActivity screen = Robolectric.buildActivity(CircleSwitchActivity.class).setup().get();
        OldImSession.waitFor(() -> ((android.widget.RadioButton) screen.findViewById(R.id.story_permision_rb_4)).isChecked());

        screen.findViewById(R.id.story_permision_rb_3).performClick();
        ((ITitleView) screen.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(screen::isFinishing);

        assertEquals(3, OldImSession.server().call(me.token, "GET", "/platform/user/getCircleSwitch", null)
                .getAsJsonObject("content").get("timeFrameType").getAsInt());
    }
}
