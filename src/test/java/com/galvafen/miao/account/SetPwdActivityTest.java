package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvafen.caltaren.utils.MD5Util;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.StubServer;

/** Forgotten password: after the phone's code is checked, the new password replaces the old one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SetPwdActivityTest {

    @Test
    public void aForgottenPasswordIsReplaced() throws Exception {
        String phone = "13900001512";
        StubServer server = OldImSession.server();
        server.signIn(phone);
        JsonObject ask = new JsonObject();
        ask.addProperty("phone", phone);
        ask.addProperty("type", 2);
        server.call(null, "POST", "/platform/verify/getVerifyCode", ask);
        JsonObject check = new JsonObject();
        check.addProperty("phone", phone);
        check.addProperty("verifyCode", server.lastSmsCode(phone));
        server.call(null, "POST", "/platform/verify/checkVerifyCode", check);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra(AccountConstants.KEY_CACHE_PHONE, phone)
                .putExtra(AccountConstants.KEY_MODE, AccountConstants.KEY_MODE_FORGET_PWD);
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.xet_pwd)).setText("newsecret");
        screen.findViewById(R.id.fab_next).performClick();
        OldImSession.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("pwd", MD5Util.getMD5String("newsecret"));
        assertEquals(1000, server.call(null, "POST", "/platform/user/login", login).get("status").getAsInt());
    }
}
