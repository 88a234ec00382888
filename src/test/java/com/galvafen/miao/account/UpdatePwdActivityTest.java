package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.annotation.Config;

/** Change the password: the old one and the new one twice; afterwards the new one logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UpdatePwdActivityTest {

    @Test
    public void thePasswordIsChanged() throws Exception {
        String phone = "13900001513";
        OldImSession me = OldLogin.as(phone, "Changer");
        JsonObject first = new JsonObject();
        first.addProperty("newPwd", MD5Util.getMD5String("oldsecret"));
        OldImSession.server().call(me.token, "POST", "/platform/user/updatePwd", first);

        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.xet_old_pwd)).setText("oldsecret");
        ((EditText) screen.findViewById(R.id.xet_pwd)).setText("newsecret");
        ((EditText) screen.findViewById(R.id.xet_pwd_again)).setText("newsecret");
        screen.findViewById(R.id.btn_modify_pwd).performClick();
        OldImSession.waitFor(screen::isFinishing);

        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("pwd", MD5Util.getMD5String("newsecret"));
        assertEquals(1000, OldImSession.server().call(null, "POST", "/platform/user/login", login).get("status").getAsInt());
    }
}
