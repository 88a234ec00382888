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

/** The password screen after a phone's code is checked: a forgotten password is replaced; a new phone is bound to my account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SetPwdActivityTest {

    private SetPwdActivity submit(String phone, int mode, String pwd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra(AccountConstants.KEY_CACHE_PHONE, phone)
                .putExtra(AccountConstants.KEY_MODE, mode);
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.xet_pwd)).setText(pwd);
        screen.findViewById(R.id.fab_next).performClick();
        return screen;
    }

    @Test
    public void aForgottenPasswordIsReplaced() throws Exception {
        String phone = "13900001512";
        OldImSession.server().signIn(phone);
        StubServer server = OldLogin.verify(phone, 2);

        SetPwdActivity screen = submit(phone, AccountConstants.KEY_MODE_FORGET_PWD, "newsecret");
        OldImSession.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("pwd", MD5Util.getMD5String("newsecret"));
        assertEquals(1000, server.call(null, "POST", "/platform/user/login", login).get("status").getAsInt());
    }

    @Test
    public void aNewPhoneIsBound() throws Exception {
        OldImSession me = OldLogin.as("13900001539", "Mover");
        String phone = "13900001540";
        StubServer server = OldLogin.verify(phone, 1);

        submit(phone, AccountConstants.KEY_MODE_BIND_PHONE, "bindsecret");
        OldImSession.waitFor(() -> phone.equals(server.user(me.userId).get("phone").getAsString()));
        assertEquals(phone, server.user(me.userId).get("phone").getAsString());
    }
}
