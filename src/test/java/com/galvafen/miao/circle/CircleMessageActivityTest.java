package com.galvafen.miao.circle;

import static org.junit.Assert.assertTrue;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.message.CircleMessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Circle messages: another user's comment on my work is listed with the commenter's name and the work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CircleMessageActivityTest {

    @Test
    public void aCommentOnMyWorkIsListed() throws Exception {
        OldImSession me = OldLogin.as("13900001532", "Author");
        OldImSession other = OldLogin.other("13900001533", "Commenter");
        JsonObject work = new JsonObject();
        work.addProperty("title", "my first pot");
        work.addProperty("type", 3);
        long workId = OldImSession.server().call(me.token, "POST", "/platform/circles", work).get("content").getAsLong();
        JsonObject comment = new JsonObject();
        comment.addProperty("workId", workId);
        comment.addProperty("comment", "lovely glaze");
        OldImSession.server().call(other.token, "POST", "/platform/circles/saveComment", comment);

        CircleMessageActivity screen = Robolectric.buildActivity(CircleMessageActivity.class).setup().get();
        List<String>[] shown = new List[1];
        OldImSession.waitFor(() -> (shown[0] = Screens.INSTANCE.texts(screen.findViewById(R.id.rv_list))).toString().contains("Commenter"));
        assertTrue(shown[0].toString(), shown[0].contains("Commenter commented on your work"));
        assertTrue(shown[0].toString(), shown[0].contains("my first pot"));
    }
}
