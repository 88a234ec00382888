package com.galvafen.miao.systemwork;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My joined system works: a system work I commented on is listed under "joined". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SystemWorkActivityTest {

    @Test
    public void aCommentedWorkIsListedAsJoined() throws Exception {
        OldImSession me = OldLogin.as("13900001542", "Joiner");
        OldImSession author = OldLogin.other("13900001543", "Poster");
        JsonObject work = new JsonObject();
        work.addProperty("title", "Night walk");
        work.addProperty("content", "the city after midnight");
        long workId = OldImSession.server().call(author.token, "POST", "/platform/systemWorks/apply", work).get("content").getAsLong();
        JsonObject comment = new JsonObject();
        comment.addProperty("workId", workId);
        comment.addProperty("comment", "I walked there too");
        OldImSession.server().call(me.token, "POST", "/platform/systemWorks/saveComment", comment);

        SystemWorkActivity screen = Robolectric.buildActivity(SystemWorkActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        java.util.List<String>[] shown = new java.util.List[1];
        OldImSession.waitFor(() -> (shown[0] = Screens.INSTANCE.texts(screen.findViewById(R.id.view_pager))).contains("Night walk"));
        assertTrue(shown[0].toString(), shown[0].contains("Night walk"));
    }
}
