package com.galvafen.miao.story;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.info.circle.TopicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.OldContentApi;

/** Story topics: the topics the operators set up are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class TopicAllListActivityTest {

    @Test
    public void theTopicsAreListed() throws Exception {
        OldLogin.as("13900001534", "Reader");
        OldContentApi.addTopic(OldImSession.server(), "Rainy days");
        OldContentApi.addTopic(OldImSession.server(), "First jobs");

        TopicAllListActivity screen = Robolectric.buildActivity(TopicAllListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        OldImSession.waitFor(() -> names(list).contains("First jobs"));
        assertTrue(names(list).toString(), names(list).containsAll(List.of("Rainy days", "First jobs")));
    }

    private static List<String> names(RecyclerView list) {
        return ((TopicAllListAdapter) list.getAdapter()).getData().stream()
                .map(TopicInfo::getName).collect(Collectors.toList());
    }
}
