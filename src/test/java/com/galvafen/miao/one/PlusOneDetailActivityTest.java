package com.galvafen.miao.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.one.mix.CircleNoteItem;
import com.galvafen.miao.publish.PublishHomeBoardActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** A "plus one" plan's page: the works posted into it, and posting a new one from its send bar. */
@RunWith(RobolectricTestRunner.class)
// A phone's height: under the plan's header and above its send bar the list has room for the first works.
@Config(application = StandInApp.class, qualifiers = "h1000dp")
public class PlusOneDetailActivityTest {

    @Test
    public void thePlansWorksShow() throws Exception {
        OldImSession me = OldLogin.as("13900000521", "Planner");
        PlusOneInfo plan = plan(me);
        JsonObject work = new JsonObject();
        work.addProperty("title", "Chapter one done");
        work.addProperty("cardId", plan.getId());
        work.add("workObjects", new JsonArray());
        OldImSession.server().call(me.token, "POST", "/platform/work", work);

        Activity screen = open(plan);
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(screen.getWindow().getDecorView()).contains("Chapter one done"));
        assertTrue(Screens.INSTANCE.texts(screen.getWindow().getDecorView()).contains("Chapter one done"));
    }

    @Test
    public void aWorkIsPostedIntoThePlan() throws Exception {
        OldImSession me = OldLogin.as("13900000522", "Planner");
        PlusOneInfo plan = plan(me);
        Activity screen = open(plan);
        screen.findViewById(R.id.tv_input).performClick();
        Activity board = Robolectric.buildActivity(PublishHomeBoardActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) board.findViewById(R.id.view_bottom_send).findViewById(R.id.et_input)).setText("Chapter two done");
        board.findViewById(R.id.tv_right).performClick();
        String works = "/platform/personal/plusOneWorks?plusOneId=" + plan.getId();
        OldImSession.waitFor(() -> OldImSession.server().call(me.token, "GET", works, null).toString().contains("Chapter two done"));
        assertTrue(OldImSession.server().call(me.token, "GET", works, null).toString().contains("Chapter two done"));
    }

    /** A pull to refresh that brings the same first page back leaves the next page to scroll to. */
    @Test
    public void theNextPageLoadsAfterARefresh() throws Exception {
        OldImSession me = OldLogin.as("13900000523", "Planner");
        PlusOneInfo plan = plan(me);
        for (int i = 1; i <= 11; i++) {
            JsonObject work = new JsonObject();
            work.addProperty("title", "Day " + i);
            work.addProperty("cardId", plan.getId());
            work.add("workObjects", new JsonArray());
            OldImSession.server().call(me.token, "POST", "/platform/work", work);
            Thread.sleep(2); // each a millisecond newer, so "Day 1" is the oldest
        }
        Activity screen = open(plan);
        RecyclerView list = screen.findViewById(R.id.rv);
        SwipeRefreshLayout pull = screen.findViewById(R.id.recycler_refresh_layout);
        Screens.INSTANCE.idleUntil(30000, 20, () -> Screens.INSTANCE.texts(list).contains("Day 11") && !pull.isRefreshing());
        // the listener a pull calls when the spinner is let go
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (int i = 0; i < 2; i++) { // the second pull finds the page the first one kept
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            Screens.INSTANCE.idleUntil(30000, 20, () -> !pull.isRefreshing());
        }
        Screens.INSTANCE.idleUntil(30000, 20, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Screens.INSTANCE.texts(list).contains("Day 1");
        });
    }

    /** A day whose shown works are all deleted gets its date row again when the next page brings more of its works. */
    @Test
    public void aDayEmptiedByDeletesKeepsItsDateForTheNextPage() throws Exception {
        OldImSession me = OldLogin.as("13900000524", "Planner");
        PlusOneInfo plan = plan(me);
        long earlier = LocalDate.now().minusDays(2).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (int i = 1; i <= 14; i++) { // six notes two days ago, then eight today
            JsonObject work = new JsonObject();
            work.addProperty("title", "Note " + i);
            work.addProperty("cardId", plan.getId());
            if (i <= 6) work.addProperty("createTime", earlier + i);
            work.add("workObjects", new JsonArray());
            OldImSession.server().call(me.token, "POST", "/platform/work", work);
        }
        Activity screen = open(plan);
        RecyclerView list = screen.findViewById(R.id.rv);
        Screens.INSTANCE.idleUntil(30000, 20, () -> row(list, "Note 5") != null);
        // the first page ends with notes 6 and 5 under their date; both are deleted
        for (String title : new String[] {"Note 6", "Note 5"}) {
            CircleNoteItem row = row(list, title);
            JsonObject id = new JsonObject();
            id.addProperty("id", row.getId());
            OldImSession.server().call(me.token, "PUT", "/platform/work/del", id);
            MiaoManager.getInstance().deleteWorkInfo(row.getWorkInfo());
        }
        Screens.INSTANCE.idleUntil(30000, 20, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Screens.INSTANCE.texts(list).contains("Note 1");
        });
        assertEquals(2, rows(list).stream().filter(row -> row.getDay() != null).count());
    }

    @SuppressWarnings("unchecked")
    private static List<CircleNoteItem> rows(RecyclerView list) {
        return ((BaseQuickAdapter<CircleNoteItem, ?>) list.getAdapter()).getData();
    }

    /** The list's row of the work with this title, or null. */
    private static CircleNoteItem row(RecyclerView list, String title) {
        return rows(list).stream().filter(r -> r.isWork() && title.equals(r.getWorkInfo().getTitle())).findFirst().orElse(null);
    }

    private static PlusOneInfo plan(OldImSession me) {
        JsonObject add = new JsonObject();
        add.addProperty("title", "Read daily");
        PlusOneInfo plan = new PlusOneInfo();
        plan.setId(OldImSession.server().call(me.token, "POST", "/platform/plusOne/add", add).getAsJsonObject("content").get("id").getAsLong());
        plan.setTitle("Read daily");
        return plan;
    }

    private static Activity open(PlusOneInfo plan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlusOneDetailActivity.class).putExtra(PlusOneDetailActivity.KEY_PLUS_ONE, plan);
        return Robolectric.buildActivity(PlusOneDetailActivity.class, intent).setup().get();
    }
}
