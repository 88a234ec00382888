package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

/** Invite code: a friend's valid code is accepted and carried on to the phone screen of the sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VerifyInviteCodeActivityTest {

    private static final int[] CODE_BOXES = {R.id.xet_code_1, R.id.xet_code_2, R.id.xet_code_3,
            R.id.xet_code_4, R.id.xet_code_5, R.id.xet_code_6};

    @Test
    public void aFriendsCodeLeadsToThePhone() throws Exception {
        OldImSession inviter = OldLogin.other("13900001514", "Inviter");
        String code = OldImSession.server().call(inviter.token, "GET", "/platform/user/inviteCode/create", null)
                .getAsJsonObject("content").get("code").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyInviteCodeActivity.class)
                .putExtra(AccountConstants.KEY_MODE, AccountConstants.KEY_MODE_REGISTER);
        VerifyInviteCodeActivity screen = Robolectric.buildActivity(VerifyInviteCodeActivity.class, intent).setup().get();
        for (int i = 0; i < 6; i++) {
            ((EditText) screen.findViewById(CODE_BOXES[i])).setText(code.substring(i, i + 1));
        }
        OldImSession.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InputPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra(AccountConstants.KEY_INVITE_CODE));
    }
}
