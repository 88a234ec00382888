package com.galvafen.miao.chat.clockin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.chat.clock.ClockIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A clock-in's tag page: the check-ins of that card only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ClockInTagListActivityTest {

    @Test
    public void theCardsCheckInsShow() throws Exception {
        OldImSession owner = OldImSession.other("13900000441", "Owner");
        OldImSession me = OldImSession.me("13900000442", "Ann");
        long groupId = owner.createGroup(me, OldImSession.other("13900000443", "Bob"));
        long run = ClockIns.card(owner, groupId, "Morning run");
        long read = ClockIns.card(owner, groupId, "Daily reading");
        ClockIns.checkIn(owner, groupId, run, "Ten kilometres");
        ClockIns.checkIn(owner, groupId, read, "Forty pages");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ClockInTagListActivity.jump(chat, groupId, owner.userId, run, "Morning run", 1);
        Activity screen = Robolectric.buildActivity(ClockInTagListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        OldImSession.waitFor(() -> texts(screen).contains("Ten kilometres"));
        assertTrue(texts(screen).contains("Ten kilometres"));
        assertFalse(texts(screen).contains("Forty pages"));
    }

    private static List<String> texts(Activity screen) {
        return Screens.INSTANCE.texts(screen.getWindow().getDecorView());
    }
}
