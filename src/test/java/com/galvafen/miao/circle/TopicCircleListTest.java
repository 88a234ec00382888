package com.galvafen.miao.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.chat.clock.ClockIns;
import com.galvafen.miao.publish.PublishAdapter;
import com.galvafen.miao.publish.PublishHomeBoardActivity;
import com.galvafen.miao.story.TopicDetailActivity;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.OldContentApi;

/** A topic's page lists its circle works: follow a work's author from it, and post a photo, a video or a voice to the topic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class TopicCircleListTest {

    @Test
    public void theAuthorIsFollowed() throws Exception {
        OldImSession me = OldLogin.as("13900001526", "Reader");
        OldImSession author = OldLogin.other("13900001527", "Glazer");
        long topicId = OldContentApi.addTopic(OldImSession.server(), "glazes");
        JsonObject work = new JsonObject();
        work.addProperty("title", "celadon bowl");
        work.addProperty("type", 3);
        JsonArray topics = new JsonArray();
        topics.add(topicId);
        work.add("topics", topics);
        OldImSession.server().call(author.token, "POST", "/platform/circles", work);
        open(topicId, "glazes");

        View[] item = new View[1];
        OldImSession.waitFor(() -> (item[0] = row(screen.getWindow().getDecorView(), "celadon bowl")) != null);
        item[0].findViewById(R.id.tv_focus).performClick();
        OldImSession.waitFor(() -> following(me).contains(author.userId));
        assertEquals(List.of(author.userId), following(me));
    }

    @Test
    public void aPhotoIsPostedToTheTopic() throws Exception {
        JsonObject posted = post("13900001524", "mugs", camera(ClockIns.picture("mug.png", 160, 120)));
        assertEquals(1, posted.get("type").getAsInt());
        assertEquals(1, posted.getAsJsonArray("workObject").size());
    }

    @Test
    public void morePhotosCanBeAddedAfterTheFirst() throws Exception {
        post("13900001535", "plates", board -> {
            camera(ClockIns.picture("plate.png", 160, 120)).on(board);
            // one photo of the four a work may hold: the add tile follows it
            List<WorkObj> grid = ((PublishAdapter) ((RecyclerView) board.findViewById(R.id.rv_selected_img)).getAdapter()).getData();
            assertEquals(2, grid.size());
            assertEquals(PublishAdapter.ADD, grid.get(1).getI());
        });
    }

    @Test
    public void aVideoIsPostedToTheTopic() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "throw.mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        LocalMedia video = new LocalMedia();
        video.setPath(clip.getPath());
        video.setPictureType("video/mp4");
        JsonObject posted = post("13900001530", "wheels", camera(video));
        assertEquals(2, posted.get("type").getAsInt());
        assertEquals(1, posted.getAsJsonArray("workObject").size());
    }

    @Test
    public void aVoiceIsPostedToTheTopic() throws Exception {
        File hum = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hum.mp3");
        Files.write(hum.toPath(), new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hum.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // The bucket holds the default cover the app gives a voice work.
        HttpURLConnection put = (HttpURLConnection) new URL("http://" + OldImSession.server().address() + "/app/"
                + CircleContact.CIRCLE_VOICE_DEFAULT_COVER).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[] {1});
        assertEquals(200, put.getResponseCode());
        JsonObject posted = post("13900001531", "songs", board -> {
            // one tap on the voice button shows the voice panel, ready to record (no pause or OK yet); its "pick a file" is answered by the file manager
            board.findViewById(R.id.tv_voice).performClick();
            assertTrue(board.findViewById(R.id.chat_iv_record_icon).isShown());
            assertTrue(board.findViewById(R.id.tv_circle_select_file).isShown());
            assertFalse(board.findViewById(R.id.chat_iv_record_pause).isShown() || board.findViewById(R.id.chat_voice_iv_ok).isShown());
            board.findViewById(R.id.tv_circle_select_file).performClick();
            Intent pick = shadowOf(board).getNextStartedActivityForResult().intent;
            shadowOf(board).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(hum)));
        });
        assertEquals(4, posted.get("type").getAsInt());
    }

    private interface Step {
        void on(PublishHomeBoardActivity board) throws Exception;
    }

    /** The camera hands back the shot. */
    private static Step camera(LocalMedia shot) {
        return board -> {
            board.findViewById(R.id.tv_camera).performClick();
            PhotoWrapper.getInstance().onNotify(1, new ArrayList<>(List.of(shot)));
        };
    }

    /** From the topic's page I post my words with the media the step adds; the work the backend stored. */
    private JsonObject post(String phone, String topicName, Step media) throws Exception {
        OldImSession me = OldLogin.as(phone, "Potter");
        long topicId = OldContentApi.addTopic(OldImSession.server(), topicName);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoWrapper.CAMERA_PERMISSIONS);
        open(topicId, topicName);
        // The older main screen asks at its start whether the phone is bound; publishing waits on it.
        BindPhoneManager.checkBindPhone(screen);
        OldImSession.waitFor(() -> BindPhoneManager.isBindPhone);

        screen.findViewById(R.id.imv_publish).performClick();
        PublishHomeBoardActivity board = Robolectric.buildActivity(PublishHomeBoardActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) board.findViewById(R.id.et_input)).append("my new work");
        media.on(board);
        board.findViewById(R.id.tv_right).performClick();

        JsonObject[] posted = new JsonObject[1];
        OldImSession.waitFor(() -> (posted[0] = OldContentApi.records(OldImSession.server(), "circle").stream()
                .filter(w -> w.get("userId").getAsLong() == me.userId).findFirst().orElse(null)) != null);
        assertTrue(posted[0].toString(), posted[0].get("title").getAsString().contains("my new work"));
        assertEquals(topicId, posted[0].getAsJsonArray("topics").get(0).getAsJsonObject().get("id").getAsLong());
        return posted[0];
    }

    private TopicDetailActivity screen;

    private void open(long topicId, String name) {
        TopicInfo topic = new TopicInfo();
        topic.setId(topicId);
        topic.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra(TopicDetailActivity.TOPIC_INFO, topic);
        screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    /** The laid-out circle row whose words hold the text. */
    static View row(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i).findViewById(R.id.view_circle_item);
                if (item != null && ((TextView) item.findViewById(R.id.tv_content)).getText().toString().contains(text)) return item;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static List<Long> following(OldImSession me) {
        List<Long> ids = new ArrayList<>();
        OldImSession.server().call(me.token, "GET", "/platform/user/follow/followList/" + me.userId, null)
                .getAsJsonObject("content").getAsJsonArray("list").forEach(f -> ids.add(f.getAsJsonObject().get("followId").getAsLong()));
        return ids;
    }
}
