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

/** My clock-ins: the group's check-ins that I posted, and not the others'. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ClockInMineListActivityTest {

    @Test
    public void onlyMyCheckInsShow() throws Exception {
        OldImSession owner = OldImSession.other("13900000431", "Owner");
        OldImSession me = OldImSession.me("13900000432", "Ann");
        long groupId = owner.createGroup(me, OldImSession.other("13900000433", "Bob"));
        long cardId = ClockIns.card(owner, groupId, "Morning run");
        ClockIns.checkIn(me, groupId, cardId, "My five kilometres");
        ClockIns.checkIn(owner, groupId, cardId, "Owner ran ten");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ClockInMineListActivity.jump(chat, groupId, owner.userId);
        Activity screen = Robolectric.buildActivity(ClockInMineListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        OldImSession.waitFor(() -> texts(screen).contains("My five kilometres"));
        assertTrue(texts(screen).contains("My five kilometres"));
        assertFalse(texts(screen).contains("Owner ran ten"));
    }

    private static List<String> texts(Activity screen) {
        return Screens.INSTANCE.texts(screen.getWindow().getDecorView());
    }
}
