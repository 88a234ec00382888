package com.galvafen.miao.chat.clockin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.chat.clock.ClockIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Moving my check-in to another clock-in card of the group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ClockInTransferActivityTest {

    @Test
    public void aCheckInMovesToTheChosenCard() throws Exception {
        OldImSession owner = OldImSession.other("13900000451", "Owner");
        OldImSession me = OldImSession.me("13900000452", "Ann");
        long groupId = owner.createGroup(me, OldImSession.other("13900000453", "Bob"));
        long run = ClockIns.card(owner, groupId, "Morning run");
        long read = ClockIns.card(owner, groupId, "Daily reading");
        long workId = ClockIns.checkIn(me, groupId, run, "Forty pages");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ClockInTransferActivity.jump(chat, groupId, run, workId, ClockInTransferActivity.TRANSFER_REQUEST_CODE);
        AppCompatActivity screen = Robolectric.buildActivity(ClockInTransferActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView cards = screen.findViewById(R.id.rv_list);
        OldImSession.waitFor(() -> row(cards, "Daily reading") != null);
        row(cards, "Daily reading").performClick();
        ((ITitleView) screen.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(screen::isFinishing);

        assertEquals(1, OldImSession.server().call(me.token, "GET", "/platform/groupTalk/groupCardWorksList?groupId=" + groupId + "&cardId=" + read, null)
                .getAsJsonObject("content").getAsJsonArray("list").size());
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_card_name);
            if (title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
