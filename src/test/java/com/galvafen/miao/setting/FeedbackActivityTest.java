package com.galvafen.miao.setting;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Feedback: the suggestion typed on the first page reaches the backend's list of my feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FeedbackActivityTest {

    @Test
    public void aSuggestionIsSent() throws Exception {
        OldImSession me = OldLogin.as("13900001502", "Suggester");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.xet_suggest)).setText("more cats please");
        screen.findViewById(R.id.btn_submit).performClick();
        JsonArray[] mine = new JsonArray[1];
        OldImSession.waitFor(() -> {
            mine[0] = OldImSession.server().call(me.token, "GET", "/platform/feedback/list", null)
                    .getAsJsonObject("content").getAsJsonObject("simpleResponsePageInfo").getAsJsonArray("list");
            return mine[0].size() > 0;
        });
        assertEquals("more cats please", mine[0].get(0).getAsJsonObject().get("comment").getAsString());
    }
}
