package com.galvafen.miao.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cancel the account: the SMS code sent to my phone confirms it; the account is gone and the app logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CancellationValidationActivityTest {

    @Test
    public void theAccountIsCancelled() throws Exception {
        String phone = "13900001523";
        OldImSession me = OldLogin.as(phone, "Leaver");
        CancellationValidationActivity screen = Robolectric.buildActivity(CancellationValidationActivity.class).setup().get();

        String loginCode = OldImSession.server().lastSmsCode(phone);
        screen.findViewById(R.id.tv_get_code).performClick();
        OldImSession.waitFor(() -> OldImSession.server().lastSmsCode(phone) != null && !OldImSession.server().lastSmsCode(phone).equals(loginCode));
        ((EditText) screen.findViewById(R.id.et_code)).setText(OldImSession.server().lastSmsCode(phone));
        screen.findViewById(R.id.btn_submit).performClick();
        OldImSession.waitFor(screen::isFinishing);

        assertNull(OldImSession.server().user(me.userId));
        assertFalse(AccountWrapper.getInstance().isCacheLogin());
    }
}
