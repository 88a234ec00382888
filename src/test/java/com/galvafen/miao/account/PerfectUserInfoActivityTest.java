package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.picker.PickerWrapper;
import com.galvafen.mini.user.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Perfect info: the first tap on the address row loads the regions and opens their picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PerfectUserInfoActivityTest {

    @Test
    public void theAddressRowOpensThePicker() throws Exception {
        OldImSession me = OldLogin.as("13900001545", "Settler");
        PerfectUserInfoActivity screen = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        // the screen has the user's profile
        OldImSession.waitFor(() -> UserInfoManager.getInstance().getUserInfoSync(me.userId) != null);

        screen.findViewById(R.id.kvv_address).performClick();
        OldImSession.waitFor(() -> Screens.INSTANCE.dialog() != null
                && Screens.INSTANCE.texts(Screens.INSTANCE.dialog().getWindow().getDecorView()).contains("确定"));
        assertTrue(PickerWrapper.getInstance().isInit());
    }

    /** Saving without picking another address keeps the stored province and city as they were. */
    @Test
    public void savingKeepsTheStoredAddress() throws Exception {
        OldImSession me = OldLogin.as("13900001546", "Settler");
        JsonObject address = new JsonObject();
        address.addProperty("province", "广东");
        address.addProperty("city", "深圳");
        OldImSession.server().call(me.token, "POST", "/platform/user", address);
        PerfectUserInfoActivity screen = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(screen.findViewById(R.id.kvv_address)).contains("广东深圳"));

        screen.findViewById(R.id.dialog_selected_center_but).performClick();
        OldImSession.waitFor(screen::isFinishing);
        JsonObject saved = OldImSession.server().call(me.token, "GET", "/platform/user", null).getAsJsonObject("content");
        assertEquals("广东", saved.get("province").getAsString());
        assertEquals("深圳", saved.get("city").getAsString());
    }
}
