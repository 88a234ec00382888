package com.galvafen.miao.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Invitations: a new invite code is made on request and shown, ready to copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class InvitationActivityTest {

    @Test
    public void aNewCodeIsShown() throws Exception {
        OldImSession me = OldLogin.as("13900001524", "Host");
        InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        TextView copy = screen.findViewById(R.id.tv_copy);
        OldImSession.waitFor(() -> screen.getString(R.string.setting_invite_new).contentEquals(copy.getText()));

        copy.performClick();
        OldImSession.waitFor(() -> screen.getString(R.string.setting_copy_invitation).contentEquals(copy.getText()));
        JsonObject mine = OldImSession.server().call(me.token, "GET", "/platform/user/inviteCode", null).getAsJsonObject("content");
        assertEquals(mine.get("code").getAsString(), ((TextView) screen.findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void aTapBeforeTheCodeHasComeWaitsForIt() throws Exception {
        OldLogin.as("13900001549", "Early");
        ActivityController<InvitationActivity> started = Robolectric.buildActivity(InvitationActivity.class).create().start();
        InvitationActivity screen = started.get();
        TextView copy = screen.findViewById(R.id.tv_copy);
        // the code is still on its way
        copy.performClick();
        started.postCreate(null).resume().visible();

        OldImSession.waitFor(() -> screen.getString(R.string.setting_invite_new).contentEquals(copy.getText()));
        copy.performClick();
        OldImSession.waitFor(() -> screen.getString(R.string.setting_copy_invitation).contentEquals(copy.getText()));
    }
}
