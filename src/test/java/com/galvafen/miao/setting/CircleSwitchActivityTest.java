package com.galvafen.miao.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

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

    @Test
    public void theSettingsShowTheSavedChoices() throws Exception {
        OldImSession me = OldLogin.as("13900001545", "Keeper");
        JsonObject frame = new JsonObject();
        frame.addProperty("timeFrameType", 3);
        OldImSession.server().call(me.token, "PUT", "/platform/user/setCircleSwitch", frame);
        JsonObject friends = new JsonObject();
        friends.addProperty("friendSwitchType", 2);
        OldImSession.server().call(me.token, "PUT", "/platform/user/setStoryFriendSwitch", friends);

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView circle = screen.findViewById(R.id.view_circle_tv);
        TextView story = screen.findViewById(R.id.view_circle_tv_story);
        OldImSession.waitFor(() -> screen.getString(R.string.circle_permision_time_year).contentEquals(circle.getText())
                && screen.getString(R.string.circle_permision_self).contentEquals(story.getText()));
    }
}
