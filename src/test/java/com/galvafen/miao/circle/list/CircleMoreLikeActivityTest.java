package com.galvafen.miao.circle.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.CircleWorkDetailActivityTest;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.mini.info.circle.LikedInfo;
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
import java.util.stream.Collectors;

/** A circle row shows its author's long name cut with an ellipsis; its like strip opens the work's likes, which load to their end with each like once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CircleMoreLikeActivityTest {
    private ActivityController<CircleWorkDetailActivity> detail;
    private ActivityController<CircleMoreLikeActivity> likes;

    @After
    public void leave() {
        if (likes != null) likes.pause().stop().destroy();
        if (detail != null) detail.pause().stop().destroy();
    }

    @Test
    public void threeLikesShowThreeRows() throws Exception {
        OldLogin.as("13900003201", "Viewer");
        OldImSession author = OldLogin.other("13900003202", "Juno Tarrant");
        JsonObject work = new JsonObject();
        work.addProperty("title", "first snow");
        work.addProperty("type", 3);
        long workId = OldImSession.server().call(author.token, "POST", "/platform/circles", work).get("content").getAsLong();
        JsonObject like = new JsonObject();
        like.addProperty("workId", workId);
        for (String[] u : new String[][]{{"13900003203", "Arden"}, {"13900003204", "Bexley"}, {"13900003205", "Corin"}}) {
            OldImSession.server().call(OldLogin.other(u[0], u[1]).token, "POST", "/platform/circles/like", like);
        }

        detail = Robolectric.buildActivity(CircleWorkDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleWorkDetailActivity.class).putExtra("KeyCircleWorkId", workId)).setup();
        View[] item = {null};
        Screens.INSTANCE.idleUntil(30000, 100, () -> (item[0] = CircleWorkDetailActivityTest.firstItem(detail.get())) != null);
        assertEquals("Juno T…", ((TextView) item[0].findViewById(R.id.emoji_tv_name)).getText().toString());

        item[0].findViewById(R.id.cl_view_like).performClick();
        likes = Robolectric.buildActivity(CircleMoreLikeActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup();
        CircleMoreLikeActivity more = likes.get();
        CircleMoreLikeAdapter adapter = (CircleMoreLikeAdapter) ((RecyclerView) more.getWindow().getDecorView()
                .findViewById(R.id.one_plus_more_like_rv)).getAdapter();
        // the server's rows (they carry row ids) are in and a load-more got the empty last page
        Screens.INSTANCE.idleUntil(30000, 100, () -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End
                && more.getAdapterData().stream().allMatch(l -> l.getId() != null));
        List<String> names = more.getAdapterData().stream().map(LikedInfo::getNickName).collect(Collectors.toList());
        assertEquals(List.of("Corin", "Bexley", "Arden"), names);
    }
}
