package com.galvafen.miao.chat.clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.photo.PhotoWrapper;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A member checks in on a group's clock-in card with two photos; the backend keeps the check-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PublishClockInActivityTest {

    @Test
    public void aCheckInWithPhotosIsPosted() throws Exception {
        OldImSession owner = OldImSession.other("13900000421", "Owner");
        OldImSession me = OldLogin.as("13900000422", "Ann");
        long groupId = owner.createGroup(me, OldImSession.other("13900000423", "Bob"));
        ClockInInfo info = new ClockInInfo();
        info.setId(ClockIns.card(owner, groupId, "Morning run"));
        info.setTitle("Morning run");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PublishClockInActivity.jump(chat, groupId, info);
        PublishClockInActivity screen = Robolectric.buildActivity(PublishClockInActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();

        RecyclerView photos = screen.findViewById(R.id.rv_selected_img);
        for (int n = 0; n < 2; n++) {
            int add = n; // the add cell follows the photos accepted so far
            Screens.INSTANCE.idleUntil(30000, 20, () -> photos.getAdapter().getItemCount() == add + 1
                    && photos.findViewHolderForAdapterPosition(add) != null);
            photos.findViewHolderForAdapterPosition(add).itemView.performClick();
            PhotoWrapper.getInstance().onNotify(3, Collections.singletonList(ClockIns.picture(n + ".png", 160, 120)));
        }
        Screens.INSTANCE.idleUntil(30000, 20, () -> photos.getAdapter().getItemCount() == 3);
        ((ITitleView) screen.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(screen::isFinishing);

        JsonArray mine = OldImSession.server().call(me.token, "GET", "/platform/groupTalk/myCardWorksList?groupId=" + groupId, null)
                .getAsJsonObject("content").getAsJsonArray("list");
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).getAsJsonObject().getAsJsonArray("workObject").size());
    }
}
