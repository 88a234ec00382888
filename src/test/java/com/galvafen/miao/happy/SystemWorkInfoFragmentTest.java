package com.galvafen.miao.happy;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A reply to a system work that the server turns down tells the user why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SystemWorkInfoFragmentTest {

    @Test
    public void aRejectedReplySaysWhy() throws Exception {
        OldLogin.as("13900001697", "Listener");
        // a work the server no longer has
        SystemBottleInfo work = new Gson().fromJson("{\"id\":987654321,\"title\":\"Rain\",\"content\":\"Who else likes rain?\"}", SystemBottleInfo.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SystemWorkInfoFragment.newInstance(work)).commitNow();

        ((TextView) host.findViewById(R.id.etv_comment)).setText("Me too");
        host.findViewById(R.id.tv_send).performClick();
        OldImSession.waitFor(() -> "群聊已解散".equals(ShadowToast.getTextOfLatestToast()));
    }
}
