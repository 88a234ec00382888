package com.galvafen.miao.circle.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.MessageItemAdapter;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** A temporary chat about a post, opened from its author's works list: the text reaches the author, whose answer shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatTemporaryActivityTest {
    private ActivityController<CircleUserWorkListActivity> works;
    private ActivityController<ChatTemporaryActivity> screen;

    @After
    public void leaveTheScreens() {
        if (screen != null) screen.pause().stop().destroy();
        if (works != null) works.pause().stop().destroy();
    }

    @Test
    public void aTextAboutThePostReachesItsAuthorAndTheAnswerShows() throws Exception {
        OldImSession me = OldImSession.me("13900000901", "Visitor");
        OldImSession author = OldLogin.other("13900000902", "Author");
        JsonObject post = new JsonObject();
        post.addProperty("title", "anyone up for a walk");
        post.addProperty("pushType", 2);
        long workId = OldImSession.server().call(author.token, "POST", "/platform/bottleWorks", post).get("content").getAsLong();
        List<String> authorGot = author.listen();
        me.connectMqtt();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CircleUserWorkListActivity.enter(from, author.userId, "Author", null, 0, 0);
        works = Robolectric.buildActivity(CircleUserWorkListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View content = works.get().findViewById(R.id.content_fragment);
        Screens.INSTANCE.idleUntil(30000, 100, () -> Screens.INSTANCE.texts(content).contains("anyone up for a walk"));
        assertTrue(Screens.INSTANCE.click(content, "Chat"));
        screen = Robolectric.buildActivity(ChatTemporaryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ChatTemporaryActivity chat = screen.get();

        ((EditText) chat.findViewById(R.id.et_input)).setText("about your post");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(authorGot, "m/s/send/" + author.userId, "\"workId\":" + workId));
        assertTrue(OldImSession.any(authorGot, "m/s/send/" + author.userId, "about your post"));

        // the author's app fetches the text (which burns it on the backend) and answers about the post
        long session = OldImSession.server().call(author.token, "GET", "/platform/snapchat/sessionList", null)
                .getAsJsonArray("content").get(0).getAsJsonObject().get("sessionId").getAsLong();
        OldImSession.server().call(author.token, "GET", "/platform/snapchat/single/work/message?sessionId=" + session, null);
        author.talkAbout(me.userId, workId, "sure, at eight", "an_answer");
        RecyclerView list = chat.findViewById(R.id.rv);
        OldImSession.waitFor(() -> OldImSession.shows(list, "sure, at eight"));
        assertEquals(1, ((MessageItemAdapter) list.getAdapter()).getData().stream()
                .filter(m -> m.getMessageInfo() != null && "about your post".equals(m.getMessageInfo().getContent())).count());
    }
}
