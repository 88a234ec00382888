package com.galvafen.miao.homepage.message;

import androidx.appcompat.app.AppCompatActivity;

import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older message tab's conversation list: a peer's message shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class NavMessageFragmentTest {

    @Test
    public void aPeersMessageShowsInTheConversationList() {
        OldImSession me = OldImSession.me("13900001201", "Me");
        OldImSession peer = OldImSession.other("13900001202", "Peer");
        JsonObject m = new JsonObject();
        m.addProperty("toUserId", me.userId);
        m.addProperty("messageType", 1);
        m.addProperty("content", "are you there");
        m.addProperty("clientId", "an_nav");
        OldImSession.server().call(peer.token, "POST", "/platform/snapchat/single/send", m);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NavMessageFragment.newInstance()).commitNow();
        Screens.INSTANCE.idleUntil(10000, 20, () -> Screens.INSTANCE.texts(host.getWindow().getDecorView()).contains("are you there"));
    }
}
