package com.galvafen.miao.chat;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.TextUtils;

import com.galvafen.miao.App;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.group.VoiceCallController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A ringing call screen that is closed leaves the app's call engine to whoever joins a channel next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VoiceCallActivityTest {

    @Test
    public void aClosedCallScreenMarksNoCallActive() throws Exception {
        OldLogin.as("13900001701", "Callee");
        OldImSession caller = OldLogin.other("13900001702", "Caller");
        VoiceCallController controller = ((App) RuntimeEnvironment.getApplication()).getVoiceCallController();
        Intent ring = new Intent(RuntimeEnvironment.getApplication(), VoiceCallActivity.class)
                .putExtra("KeyChatUserId", caller.userId).putExtra("is_called", true);
        ActivityController<VoiceCallActivity> screen = Robolectric.buildActivity(VoiceCallActivity.class, ring).setup();
        OldImSession.waitFor(() -> !TextUtils.isEmpty(controller.getToken()));
        screen.pause().stop().destroy();

        controller.joinChannel("4242");
        OldImSession.waitFor(() -> true);
        assertNull(controller.getGroupId());
        controller.leaveChannel();
    }
}
