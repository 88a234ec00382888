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

/** Sign-up by phone: the number gets an SMS code, and the code typed on the next screen leads on to the password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class InputPhoneActivityTest {

    private static final int[] CODE_BOXES = {R.id.xet_code_1, R.id.xet_code_2, R.id.xet_code_3,
            R.id.xet_code_4, R.id.xet_code_5, R.id.xet_code_6};

    @Test
    public void phoneAndSmsCodeLeadToThePassword() throws Exception {
        String phone = "13900001510";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InputPhoneActivity.class)
                .putExtra(AccountConstants.KEY_MODE, AccountConstants.KEY_MODE_REGISTER);
        InputPhoneActivity input = Robolectric.buildActivity(InputPhoneActivity.class, start).setup().get();
        ((EditText) input.findViewById(R.id.et_phone_number_input)).setText(phone);
        input.findViewById(R.id.fab_next).performClick();
        OldImSession.waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);

        Intent toCode = shadowOf(input).getNextStartedActivity();
        assertEquals(VerifyPhoneCodeActivity.class.getName(), toCode.getComponent().getClassName());
        String code = OldImSession.server().lastSmsCode(phone);
        VerifyPhoneCodeActivity verify = Robolectric.buildActivity(VerifyPhoneCodeActivity.class, toCode).setup().get();
        for (int i = 0; i < 6; i++) {
            ((EditText) verify.findViewById(CODE_BOXES[i])).setText(code.substring(i, i + 1));
        }
        OldImSession.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);

        Intent toPassword = shadowOf(verify).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals(phone, toPassword.getStringExtra(AccountConstants.KEY_CACHE_PHONE));
    }
}
