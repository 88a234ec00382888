package com.galvafen.miao.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.OldContentApi;

/** A circle work's page shows the work, and its like button likes it on the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CircleWorkDetailActivityTest {

    @Test
    public void theWorkShowsAndIsLiked() throws Exception {
        OldImSession me = OldLogin.as("13900001520", "Fan");
        OldImSession author = OldLogin.other("13900001521", "Painter");
        JsonObject work = new JsonObject();
        work.addProperty("title", "sunset over the roofs");
        work.addProperty("type", 3);
        long workId = OldImSession.server().call(author.token, "POST", "/platform/circles", work).get("content").getAsLong();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleWorkDetailActivity.class)
                .putExtra("KeyCircleWorkId", workId);
        CircleWorkDetailActivity screen = Robolectric.buildActivity(CircleWorkDetailActivity.class, intent).setup().get();
        View[] item = new View[1];
        OldImSession.waitFor(() -> (item[0] = firstItem(screen)) != null);
        assertEquals("sunset over the roofs", ((TextView) item[0].findViewById(R.id.tv_content)).getText().toString());

        item[0].findViewById(R.id.imv_like).performClick();
        OldImSession.waitFor(() -> likes(workId).contains(String.valueOf(me.userId)));
        assertEquals("[" + me.userId + "]", likes(workId));
    }

    private static View firstItem(CircleWorkDetailActivity screen) {
        View content = screen.findViewById(R.id.content_fragment);
        RecyclerView list = content == null ? null : findList(content);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView.findViewById(R.id.view_circle_item);
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static String likes(long workId) {
        return OldContentApi.records(OldImSession.server(), "circle").stream()
                .filter(w -> w.get("id").getAsLong() == workId).findFirst().get().getAsJsonArray("_likes") + "";
    }
}
