package com.galvafen.mini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvafen.miao.App;
import com.galvafen.miao.StandInApp;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.util.FriendDBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The older code's foundation as the Application joins it: its database opens through
 * App.initDB and a friend round-trips through FriendDBUtils and its DAO; its API client calls the
 * host of the shared host setting, the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MiniFoundationTest {

    @Test
    public void databaseAndApiOfTheOlderCode() throws Exception {
        App.initDB(RuntimeEnvironment.getApplication(), true);
        FriendInfo friend = new FriendInfo();
        friend.setFriendId(42L);
        friend.setName("Ann");
        FriendDBUtils.saveFriends(Collections.singletonList(friend), true);
        assertEquals("Ann", FriendDBUtils.loadMyFriend(10).get(0).getName());
        assertEquals("Ann", FriendDBUtils.loadFriend(42L).getName());

        assertEquals("http://" + StandInApp.Companion.getServer().address() + "/", GlobalConfig.API_HOST);
        int[] code = {0};
        Api.load(Api.api(IPlusOneApi.class).list(), response -> code[0] = response.getStatus(), (c, message) -> code[0] = c);
        for (int i = 0; i < 200 && code[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the backend's envelope, read by the client: no one is signed in, so the session is refused
        assertEquals(605, code[0]);
    }
}
