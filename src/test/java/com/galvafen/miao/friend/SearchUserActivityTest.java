package com.galvafen.miao.friend;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import stubs.backend.OldAccountApi;

/** Add a friend: search a user by nickname and apply to them from the result row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SearchUserActivityTest {

    @Test
    public void searchAndApply() throws Exception {
        OldImSession me = OldLogin.as("13900001503", "Seeker");
        OldImSession peer = OldLogin.other("13900001504", "Whiskers");
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();

        ((SearchFriendView) screen.getSupportActionBar().getCustomView()).getContentEditText().setText("Whiskers");
        RecyclerView list = screen.findViewById(R.id.rv_search_user);
        OldImSession.waitFor(() -> !((SearchUserAdapter) list.getAdapter()).getData().isEmpty()
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_pass).performClick();
        OldImSession.waitFor(() -> !OldAccountApi.applies(OldImSession.server()).isEmpty());

        JsonObject apply = OldAccountApi.applies(OldImSession.server()).stream()
                .filter(a -> a.get("userId").getAsLong() == me.userId).findFirst().get();
        assertEquals(peer.userId, apply.get("_to").getAsLong());
    }

    @Test
    public void aResultShowsItsDescription() throws Exception {
        OldLogin.as("13900001983", "Looker");
        OldImSession peer = OldLogin.other("13900001984", "Purrs");
        JsonObject edit = new JsonObject();
        edit.addProperty("description", "naps all day");
        OldImSession.server().call(peer.token, "POST", "/platform/user", edit);
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();

        ((SearchFriendView) screen.getSupportActionBar().getCustomView()).getContentEditText().setText("Purrs");
        RecyclerView list = screen.findViewById(R.id.rv_search_user);
        OldImSession.waitFor(() -> !((SearchUserAdapter) list.getAdapter()).getData().isEmpty()
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("naps all day", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_friend_desc)).getText().toString());
    }
}
