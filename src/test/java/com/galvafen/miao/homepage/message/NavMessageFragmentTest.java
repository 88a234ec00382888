package com.galvafen.miao.homepage.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older message tab's conversation list: a peer's message and the notification row, with its unread count, show together. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class NavMessageFragmentTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void leaveTheTab() {
        host.pause().stop().destroy();
    }

    @Test
    public void aPeersMessageAndTheNotificationRowShowTogether() {
        OldImSession me = OldImSession.me("13900001201", "Me");
        OldImSession peer = OldImSession.other("13900001202", "Peer");
        JsonObject m = new JsonObject();
        m.addProperty("toUserId", me.userId);
        m.addProperty("messageType", 1);
        m.addProperty("content", "are you there");
        m.addProperty("clientId", "an_nav");
        OldImSession.server().call(peer.token, "POST", "/platform/snapchat/single/send", m);
        OldImSession.server().sendNotice(me.userId, "a word from the team");

        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, NavMessageFragment.newInstance()).commitNow();
        String title = host.get().getString(R.string.message_notification_title);
        // The chat list and the notification row come in either order; both stay.
        Screens.INSTANCE.idleUntil(10000, 20, () -> {
            List<String> shown = Screens.INSTANCE.texts(host.get().getWindow().getDecorView());
            return shown.contains("are you there") && shown.contains(title) && shown.contains("a word from the team");
        });

        RecyclerView rows = host.get().findViewById(R.id.rv);
        View row = rows.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.INSTANCE.texts(rows.getChildAt(i)).contains(title)) row = rows.getChildAt(i);
        }
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        Screens.INSTANCE.click(host.get().getWindow().getDecorView(), title);
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), next.getComponent().getClassName());
    }
}
