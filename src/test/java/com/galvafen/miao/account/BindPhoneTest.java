package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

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

/** Bind a phone: after the new number's code is checked, the password screen binds it to my account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class BindPhoneTest {

    @Test
    public void aNewPhoneIsBound() throws Exception {
        OldImSession me = OldLogin.as("13900001539", "Mover");
        String phone = "13900001540";
        StubServer server = OldImSession.server();
        JsonObject ask = new JsonObject();
        ask.addProperty("phone", phone);
        ask.addProperty("type", 1);
        server.call(null, "POST", "/platform/verify/getVerifyCode", ask);
        JsonObject check = new JsonObject();
        check.addProperty("phone", phone);
        check.addProperty("verifyCode", server.lastSmsCode(phone));
        server.call(null, "POST", "/platform/verify/checkVerifyCode", check);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra(AccountConstants.KEY_CACHE_PHONE, phone)
                .putExtra(AccountConstants.KEY_MODE, AccountConstants.KEY_MODE_BIND_PHONE);
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.xet_pwd)).setText("bindsecret");
        screen.findViewById(R.id.fab_next).performClick();

        OldImSession.waitFor(() -> phone.equals(server.user(me.userId).get("phone").getAsString()));
        assertEquals(phone, server.user(me.userId).get("phone").getAsString());
    }
}
