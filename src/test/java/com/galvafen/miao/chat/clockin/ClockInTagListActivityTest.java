package com.galvafen.miao.chat.clockin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.widget.keyboard.FloatKeyboardActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.chat.clock.ClockIns;
import com.galvafen.mini.event.group.EventGoRefreshClockIn;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A clock-in's tag page: the check-ins of that card only; liking and commenting one from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ClockInTagListActivityTest {
    private OldImSession me;
    private long runId, groupId;
    private Activity screen;

    @Test
    public void theCardsCheckInsShow() throws Exception {
        open(1);
        assertTrue(texts(screen).contains("Ten kilometres"));
        assertFalse(texts(screen).contains("Forty pages"));
    }

    @Test
    public void aCheckInIsLikedAndCommented() throws Exception {
        open(4);
        Screens.INSTANCE.idleUntil(30000, 20, () -> screen.findViewById(R.id.imv_like) != null);
        screen.findViewById(R.id.imv_like).performClick();
        screen.findViewById(R.id.imv_comment).performClick();
        Activity input = Robolectric.buildActivity(FloatKeyboardActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.edit_content)).setText("Well run!");
        input.findViewById(R.id.btn_send).performClick();
        String work = "?worksId=" + runId + "&workId=" + runId;
        OldImSession.waitFor(() -> call("commentList" + work).contains("Well run!") && call("likeList" + work).contains("\"userId\":" + me.userId));
        assertTrue(call("commentList" + work).contains("Well run!"));
        assertTrue(call("likeList" + work).contains("\"userId\":" + me.userId));
    }

    /** The likers' page as Android reopens it after the app was killed: its ids only, without the check-in. */
    @Test
    public void theLikersPageReopensWithItsIdsOnly() throws Exception {
        open(7);
        JsonObject like = new JsonObject();
        like.addProperty("worksId", runId);
        OldImSession.server().call(me.token, "POST", "/platform/groupTalk/like", like);

        OnePlusMoreLikeActivity.jump(screen, 1, groupId, runId, null);
        Activity likers = Robolectric.buildActivity(OnePlusMoreLikeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        OnePlusMoreLikeAdapter rows = (OnePlusMoreLikeAdapter) ((RecyclerView) likers.getWindow().getDecorView().findViewById(R.id.one_plus_more_like_rv)).getAdapter();
        Screens.INSTANCE.idleUntil(30000, 100, () -> !rows.getData().isEmpty());
        assertEquals(Long.valueOf(me.userId), rows.getData().get(0).getUserId());
    }

    /** My comment with seven replies, deleted on the check-in's comments page: the header still counts my other comment and its reply. */
    @Test
    public void aDeletedCommentTakesOnlyItsRepliesOffTheCount() throws Exception {
        open(10);
        comment(comment(0, "Me too"), "Great");
        long mine = comment(0, "Nice run");
        for (int i = 0; i < 7; i++) comment(mine, "Lap " + i);
        EventBus.getDefault().post(new EventGoRefreshClockIn());
        Screens.INSTANCE.idleUntil(30000, 20, () -> screen.findViewById(R.id.tv_comment_more) != null && screen.findViewById(R.id.tv_comment_more).isShown());
        screen.findViewById(R.id.tv_comment_more).performClick();
        Activity page = Robolectric.buildActivity(OnePlusMoreCommentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        Screens.INSTANCE.idleUntil(30000, 20, () -> Screens.INSTANCE.click(page.getWindow().getDecorView(), "Nice run"));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.item_del) menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
        }
        TextView header = page.getWindow().getDecorView().findViewById(R.id.one_plus_more_header_tv);
        Screens.INSTANCE.idleUntil(30000, 20, () -> !call("commentList?worksId=" + runId).contains("Nice run") && !header.getText().toString().equals("10 comments"));
        assertEquals("2 comments", header.getText().toString());
    }

    /** The comments page started without its check-in closes instead of showing it. */
    @Test
    public void theCommentsPageWithoutItsCheckInCloses() {
        assertTrue(Robolectric.buildActivity(OnePlusMoreCommentActivity.class).setup().get().isFinishing());
    }

    private long comment(long up, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("worksId", runId);
        c.addProperty("comment", text);
        if (up != 0) c.addProperty("upCommentId", up);
        return OldImSession.server().call(me.token, "POST", "/platform/groupTalk/add", c).get("content").getAsLong();
    }

    /** The owner's card "Morning run" with one check-in, another card with one; I open the first card's page (phones 139000004 and 40+n..42+n). */
    private void open(int n) throws Exception {
        OldImSession owner = OldImSession.other("139000004" + (40 + n), "Owner");
        me = OldImSession.me("139000004" + (41 + n), "Ann");
        groupId = owner.createGroup(me, OldImSession.other("139000004" + (42 + n), "Bob"));
        long run = ClockIns.card(owner, groupId, "Morning run");
        long read = ClockIns.card(owner, groupId, "Daily reading");
        runId = ClockIns.checkIn(owner, groupId, run, "Ten kilometres");
        ClockIns.checkIn(owner, groupId, read, "Forty pages");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ClockInTagListActivity.jump(chat, groupId, owner.userId, run, "Morning run", 1);
        screen = Robolectric.buildActivity(ClockInTagListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        OldImSession.waitFor(() -> texts(screen).contains("Ten kilometres"));
    }

    private String call(String path) {
        return OldImSession.server().call(me.token, "GET", "/platform/groupTalk/" + path, null).toString();
    }

    private static List<String> texts(Activity screen) {
        return Screens.INSTANCE.texts(screen.getWindow().getDecorView());
    }
}
