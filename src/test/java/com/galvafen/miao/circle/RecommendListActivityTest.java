package com.galvafen.miao.circle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.recommend.RecommendListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recommended list shows the works of the authors I follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w360dp-h1600dp")
public class RecommendListActivityTest {

    @Test
    public void aFollowedAuthorsWorkIsListed() throws Exception {
        OldImSession me = OldLogin.as("13900001528", "Walker");
        OldImSession author = OldLogin.other("13900001529", "Pebbler");
        JsonObject follow = new JsonObject();
        follow.addProperty("followId", author.userId);
        OldImSession.server().call(me.token, "POST", "/platform/user/follow/follow", follow);
        JsonObject work = new JsonObject();
        work.addProperty("title", "river stones");
        work.addProperty("type", 3);
        OldImSession.server().call(author.token, "POST", "/platform/circles", work);

        RecommendListActivity screen = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        View[] item = new View[1];
        OldImSession.waitFor(() -> (item[0] = TopicCircleListTest.row(screen.getWindow().getDecorView(), "river stones")) != null);
        assertEquals("Pebbler", ((TextView) item[0].findViewById(R.id.emoji_tv_name)).getText().toString());
    }
}
