package com.galvafen.miao.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.circle.views.CircleVoiceView;
import com.galvafen.miao.story.voice.MusicPlayerService;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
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

import stubs.backend.OldContentApi;

/** A story's voice in a topic: tapping its play button plays it through the app's player service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class TopicDetailActivityTest {

    @Test
    public void aStoryVoicePlays() throws Exception {
        OldLogin.as("13900001547", "Listener");
        OldImSession teller = OldLogin.other("13900001548", "Teller");
        long topicId = OldContentApi.addTopic(OldImSession.server(), "Bedtime");
        JsonObject voice = new JsonObject();
        voice.addProperty("type", 4);
        voice.addProperty("objectId", "voice/tale.m4a");
        JsonObject work = new JsonObject();
        work.addProperty("title", "a short tale");
        work.addProperty("type", 4);
        work.addProperty("fileSize", 3);
        work.add("workObjects", new JsonArray());
        work.getAsJsonArray("workObjects").add(voice);
        work.add("topics", new JsonArray());
        work.getAsJsonArray("topics").add(topicId);
        long workId = OldImSession.server().call(teller.token, "POST", "/platform/circles", work).get("content").getAsLong();

        // Android's part: it binds the declared player service, and the device decodes the voice
        // (10 min long, so it still plays while the test clock runs on).
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicPlayerService.class),
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AliOssTokenInfo.transferUrl("voice/tale.m4a")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));

        TopicInfo topic = new TopicInfo();
        topic.setId(topicId);
        topic.setName("Bedtime");
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(app, TopicDetailActivity.class).putExtra(TopicDetailActivity.TOPIC_INFO, topic)).setup().get();
        View[] play = {null};
        OldImSession.waitFor(() -> (play[0] = playButton(screen.findViewById(R.id.view_pager))) != null);
        play[0].performClick();

        OldImSession.waitFor(() -> service.getDuration() == 600_000);
        assertEquals(600_000, service.getDuration());
        assertTrue(PlayManager.isPlaying());
        assertEquals(workId, (long) PlayManager.getPlayWorkInfo().getId());
    }

    private static View playButton(View v) {
        if (v instanceof CircleVoiceView && v.isShown()) return v.findViewById(R.id.iv_play_status);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = playButton(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
