package com.galvafen.miao.account;

import static org.junit.Assert.assertTrue;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.picker.PickerWrapper;
import com.galvafen.mini.user.UserInfoManager;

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
}
