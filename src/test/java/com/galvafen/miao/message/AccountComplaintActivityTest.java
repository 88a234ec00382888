package com.galvafen.miao.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** An appeal against a notice: the text is sent and the backend has the appeal pending. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AccountComplaintActivityTest {

    @Test
    public void anAppealIsSent() throws Exception {
        OldImSession me = OldImSession.me("13900000701", "Appellant");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AccountComplaintActivity.enter(from, 7L, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AccountComplaintActivity> screen = Robolectric.buildActivity(AccountComplaintActivity.class, intent).setup();
        AccountComplaintActivity activity = screen.get();

        ((EditText) activity.findViewById(R.id.et_input)).setText("My account was locked by mistake, please look again.");
        activity.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
        OldImSession.waitFor(activity::isFinishing);

        assertEquals(2, OldImSession.server().call(me.token, "GET", "/platform/personal/appeal/check", null).get("content").getAsInt());
    }
}
