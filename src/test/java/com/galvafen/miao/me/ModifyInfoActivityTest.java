package com.galvafen.miao.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.setting.EditTextActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Edit my info: a new nickname typed in the text editor is saved to the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ModifyInfoActivityTest {

    @Test
    public void theNicknameIsSaved() throws Exception {
        OldImSession me = OldLogin.as("13900001521", "Before");
        JsonObject looks = new JsonObject();
        looks.addProperty("photo", "image/head/me.png");
        looks.addProperty("gender", 2);
        OldImSession.server().call(me.token, "POST", "/platform/user", looks);

        ModifyInfoActivity screen = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        screen.findViewById(R.id.kvv_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.xet_edit)).setText("After");
        ((ITitleView) editor.getSupportActionBar().getCustomView()).getRightView().performClick();
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        screen.findViewById(R.id.tv_modify).performClick();
        OldImSession.waitFor(screen::isFinishing);

        assertEquals("After", OldImSession.server().call(me.token, "GET", "/platform/user/" + me.userId, null)
                .getAsJsonObject("content").get("nickName").getAsString());
    }
}
