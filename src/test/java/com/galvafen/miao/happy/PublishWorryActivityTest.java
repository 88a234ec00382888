package com.galvafen.miao.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.OldContentApi;

/** Throw a worry bottle: the typed text goes out anonymously and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PublishWorryActivityTest {

    @Test
    public void aTextBottleIsThrown() throws Exception {
        OldImSession me = OldLogin.as("13900001507", "Worrier");
        PublishWorryActivity screen = Robolectric.buildActivity(PublishWorryActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.et_input)).setText("cannot sleep tonight");
        screen.findViewById(R.id.btn_publish).performClick();
        OldImSession.waitFor(() -> !mine(me).isEmpty());

        List<JsonObject> bottles = mine(me);
        assertEquals(1, bottles.size());
        assertEquals("cannot sleep tonight", bottles.get(0).get("title").getAsString());
        assertTrue(screen.isFinishing());
    }

    private static List<JsonObject> mine(OldImSession me) {
        return OldContentApi.records(OldImSession.server(), "bottles").stream()
                .filter(b -> b.get("userId").getAsLong() == me.userId).collect(Collectors.toList());
    }
}
