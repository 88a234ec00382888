package com.galvafen.miao.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.widget.keyboard.FloatKeyboardActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.circle.list.CircleMoreCommentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.OldContentApi;

/** A circle work's page shows the work; its like button likes it, its comment box comments on it and its author sets who sees it, on the backend; its more-comments list shows them all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CircleWorkDetailActivityTest {

    @Test
    public void theWorkShowsAndIsLiked() throws Exception {
        OldImSession me = OldLogin.as("13900001520", "Fan");
        long workId = open(OldLogin.other("13900001521", "Painter"));
        assertEquals("sunset over the roofs", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());

        item.findViewById(R.id.imv_like).performClick();
        OldImSession.waitFor(() -> likes(workId).contains(String.valueOf(me.userId)));
        assertEquals("[" + me.userId + "]", likes(workId));
    }

    @Test
    public void aCommentIsSaved() throws Exception {
        OldImSession me = OldLogin.as("13900001522", "Critic");
        long workId = open(OldLogin.other("13900001523", "Painter"));

        item.findViewById(R.id.imv_comment).performClick();
        Intent input = shadowOf(screen).getNextStartedActivity();
        FloatKeyboardActivity keyboard = Robolectric.buildActivity(FloatKeyboardActivity.class, input).setup().get();
        ((EditText) keyboard.findViewById(R.id.edit_content)).setText("warm colours");
        keyboard.findViewById(R.id.btn_send).performClick();

        OldImSession.waitFor(() -> !comments(workId).isEmpty());
        assertEquals(List.of(me.userId + ":warm colours"), comments(workId));
    }

    @Test
    public void myWorkIsMadeMineOnly() throws Exception {
        OldImSession me = OldLogin.as("13900001525", "Keeper");
        long workId = open(me);

        item.findViewById(R.id.imv_more).performClick();
        OldImSession.waitFor(() -> Screens.INSTANCE.dialog() != null
                && Screens.INSTANCE.click(Screens.INSTANCE.dialog().getWindow().getDecorView(), "Set permission mine"));
        OldImSession.waitFor(() -> work(workId).get("friendSwitch").getAsInt() == 2);
        assertEquals(2, work(workId).get("friendSwitch").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void moreCommentsShowsAllSeven() throws Exception {
        OldLogin.as("13900001596", "Reader");
        open(OldLogin.other("13900001597", "Painter"), 7);

        item.findViewById(R.id.circle_comment_more_tv).performClick();
        CircleMoreCommentActivity more = Robolectric.buildActivity(CircleMoreCommentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = more.getWindow().getDecorView().findViewById(R.id.one_plus_more_comment_rv);
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(list).stream().filter(t -> t.contains("note ")).count() == 7);
        assertEquals(7, Screens.INSTANCE.texts(list).stream().filter(t -> t.contains("note ")).count());
    }

    @Test
    public void aPictureWithAnEncodedNameOpensInThePreview() throws Exception {
        OldLogin.as("13900001598", "Viewer");
        open(OldLogin.other("13900001599", "Painter"), 0, "works/sunset%201.jpg");

        ((ViewGroup) item.findViewById(R.id.dynamicImageView)).getChildAt(0).performClick();
        assertEquals(PicPreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private CircleWorkDetailActivity screen;
    private View item;

    /** The author posts a work; its page opens and shows it. */
    private long open(OldImSession author) throws Exception {
        return open(author, 0);
    }

    /** The same, after the author comments on the work that many times ("note 1", ...). */
    private long open(OldImSession author, int comments) throws Exception {
        return open(author, comments, null);
    }

    /** The same, with a picture under that OSS key when one is given. */
    private long open(OldImSession author, int comments, String picture) throws Exception {
        JsonObject work = new JsonObject();
        work.addProperty("title", "sunset over the roofs");
        work.addProperty("type", 3);
        if (picture != null) {
            JsonObject object = new JsonObject();
            object.addProperty("objectId", picture);
            object.addProperty("type", 1);
            object.addProperty("width", 400);
            object.addProperty("high", 300);
            JsonArray objects = new JsonArray();
            objects.add(object);
            work.add("workObjects", objects);
        }
        long workId = OldImSession.server().call(author.token, "POST", "/platform/circles", work).get("content").getAsLong();
        for (int i = 1; i <= comments; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("workId", workId);
            comment.addProperty("comment", "note " + i);
            OldImSession.server().call(author.token, "POST", "/platform/circles/saveComment", comment);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleWorkDetailActivity.class)
                .putExtra("KeyCircleWorkId", workId);
        screen = Robolectric.buildActivity(CircleWorkDetailActivity.class, intent).setup().get();
        OldImSession.waitFor(() -> (item = firstItem(screen)) != null);
        return workId;
    }

    /** The first circle row of the work's page, once it is laid out. */
    public static View firstItem(CircleWorkDetailActivity screen) {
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

    private static List<String> comments(long workId) {
        return OldContentApi.records(OldImSession.server(), "circleComments").stream()
                .filter(c -> c.get("workId").getAsLong() == workId)
                .map(c -> c.get("userId").getAsLong() + ":" + c.get("comment").getAsString()).collect(Collectors.toList());
    }

    private static String likes(long workId) {
        return work(workId).getAsJsonArray("_likes") + "";
    }

    private static JsonObject work(long workId) {
        return OldContentApi.records(OldImSession.server(), "circle").stream()
                .filter(w -> w.get("id").getAsLong() == workId).findFirst().get();
    }
}
