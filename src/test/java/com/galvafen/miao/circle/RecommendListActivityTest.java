package com.galvafen.miao.circle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.list.CircleAdapter;
import com.galvafen.miao.circle.recommend.RecommendListActivity;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** The recommended list shows the works of the authors I follow, as their authors let me see them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w360dp-h1600dp")
public class RecommendListActivityTest {

    @Test
    public void aFollowedAuthorsWorkIsListed() throws Exception {
        OldImSession me = OldLogin.as("13900001528", "Walker");
        OldImSession author = OldLogin.other("13900001529", "Pebbler");
        follow(me, author);
        post(author, "river stones", 0);

        RecommendListActivity screen = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        View[] item = new View[1];
        OldImSession.waitFor(() -> (item[0] = TopicCircleListTest.row(screen.getWindow().getDecorView(), "river stones")) != null);
        assertEquals("Pebbler", ((TextView) item[0].findViewById(R.id.emoji_tv_name)).getText().toString());
    }

    @Test
    public void aFriendSeesAFriendsOnlyWorkButNotAnOnlyMeWork() throws Exception {
        OldImSession me = OldLogin.as("13900001590", "Neighbour");
        OldImSession author = OldLogin.other("13900001591", "Diarist");
        follow(me, author);
        follow(author, me);
        post(author, "my diary", 2);
        post(author, "garden party", 1);

        RecommendListActivity screen = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        OldImSession.waitFor(() -> listed(root).contains("garden party"));
        assertEquals(List.of("garden party"), listed(root));
    }

    /** The titles of the works the circle list holds. */
    private static List<String> listed(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CircleAdapter) {
            return ((CircleAdapter) ((RecyclerView) v).getAdapter()).getData().stream().map(CircleWorkInfo::getTitle).collect(Collectors.toList());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            List<String> got = listed(((ViewGroup) v).getChildAt(i));
            if (!got.isEmpty()) return got;
        }
        return List.of();
    }

    private static void follow(OldImSession who, OldImSession whom) {
        JsonObject follow = new JsonObject();
        follow.addProperty("followId", whom.userId);
        OldImSession.server().call(who.token, "POST", "/platform/user/follow/follow", follow);
    }

    /** A circle work as the publish screen sends it: friendSwitch 0 everyone, 1 friends only, 2 only me. */
    private static void post(OldImSession author, String title, int friendSwitch) {
        JsonObject work = new JsonObject();
        work.addProperty("title", title);
        work.addProperty("type", 3);
        work.addProperty("friendSwitch", friendSwitch);
        OldImSession.server().call(author.token, "POST", "/platform/circles", work);
    }
}
