package com.galvafen.miao.homepage.message;

import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older notices: the user's feedback reply reaches the backend, and the list shows it when it opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class NotificationListActivityTest {

    @Test
    public void aFeedbackReplyReachesTheBackend() {
        OldImSession me = OldImSession.me("13900001203", "Me");
        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_input)).setText("the app is great");
        screen.findViewById(R.id.tv_chat_send).performClick();
        Screens.INSTANCE.idleUntil(10000, 20, () -> OldImSession.server()
                .call(me.token, "GET", "/platform/secret/notification/left", null).toString().contains("the app is great"));
        NotificationListActivity again = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        Screens.INSTANCE.idleUntil(10000, 20, () -> Screens.INSTANCE.texts(again.getWindow().getDecorView()).contains("the app is great"));
    }
}
