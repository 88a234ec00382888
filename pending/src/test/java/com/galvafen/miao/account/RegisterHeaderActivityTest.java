package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.user.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.StubServer;

/** Register: a verified phone with its password and the nickname typed here make the account, and the app logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class RegisterHeaderActivityTest {

    @Test
    public void theNicknameRegistersAndLogsIn() throws Exception {
        String phone = "13900001511";
        StubServer server = OldImSession.server();
        JsonObject ask = new JsonObject();
        ask.addProperty("phone", phone);
        ask.addProperty("type", 1);
        server.call(null, "POST", "/platform/verify/getVerifyCode", ask);
        JsonObject check = new JsonObject();
        check.addProperty("phone", phone);
        check.addProperty("verifyCode", server.lastSmsCode(phone));
        server.call(null, "POST", "/platform/verify/checkVerifyCode", check);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterHeaderActivity.class)
                .putExtra(RegisterHeaderActivity.KEY_REGISTER_SOURCE, RegisterHeaderActivity.SOURCE_PHONE_REGISTER)
                .putExtra("KeyCachePhone", phone)
                .putExtra("KeyCachePwd", "secret123");
        RegisterHeaderActivity screen = Robolectric.buildActivity(RegisterHeaderActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.xet_nick_name)).setText("Newcomer");
        screen.findViewById(R.id.btn_submit).performClick();
        OldImSession.waitFor(() -> UserInfoManager.getInstance().userId() != null
                && UserInfoManager.getInstance().userInfo() != null
                && "Newcomer".equals(UserInfoManager.getInstance().userInfo().getNickName()));

        assertEquals("Newcomer", UserInfoManager.getInstance().userInfo().getNickName());
        String token = server.signIn(phone);
        assertEquals("Newcomer", server.call(token, "GET", "/platform/user", null)
                .getAsJsonObject("content").get("nickName").getAsString());
    }
}
