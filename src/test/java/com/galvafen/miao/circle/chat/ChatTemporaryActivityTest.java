package com.galvafen.miao.circle.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** A temporary chat about a post: the text reaches the post's author over the backend and MQTT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatTemporaryActivityTest {

    @Test
    public void aTextAboutThePostReachesItsAuthor() throws Exception {
        OldImSession me = OldImSession.me("13900000901", "Visitor");
        OldImSession author = OldImSession.other("13900000902", "Author");
        List<String> authorGot = author.listen();
        me.connectMqtt();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatTemporaryActivity.jump(from, author.userId, 0L, 77L, 0L, 1, 1, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChatTemporaryActivity> screen = Robolectric.buildActivity(ChatTemporaryActivity.class, intent).setup();
        ChatTemporaryActivity chat = screen.get();

        ((EditText) chat.findViewById(R.id.et_input)).setText("about your post");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(authorGot, "m/s/send/" + author.userId, "about your post"));

        assertTrue(OldImSession.any(authorGot, "m/s/send/" + author.userId, "\"workId\":77"));
        screen.pause().stop().destroy();
    }
}
