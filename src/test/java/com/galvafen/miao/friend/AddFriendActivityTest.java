package com.galvafen.miao.friend;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.OldAccountApi;

/** Friend applications: another user's application is listed; passing it makes the two friends, deleting it ignores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AddFriendActivityTest {

    /** The peer applies to me; my applications screen lists it. */
    private RecyclerView applied(OldImSession me, OldImSession peer) throws Exception {
        JsonObject apply = new JsonObject();
        apply.addProperty("friendId", me.userId);
        OldImSession.server().call(peer.token, "POST", "/platform/user/apply/save", apply);
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_friend_apply);
        OldImSession.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void anApplicationIsAccepted() throws Exception {
        OldImSession me = OldLogin.as("13900001505", "Host");
        OldImSession peer = OldLogin.other("13900001506", "Visitor");
        RecyclerView list = applied(me, peer);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_pass).performClick();

        String[] friends = new String[1];
        OldImSession.waitFor(() -> (friends[0] = OldImSession.server()
                .call(me.token, "GET", "/platform/user/friend/list", null).toString()).contains("Visitor"));
        assertTrue(friends[0], friends[0].contains("\"friendId\":" + peer.userId));
    }

    @Test
    public void anApplicationIsIgnored() throws Exception {
        OldImSession me = OldLogin.as("13900001507", "Picky");
        OldImSession peer = OldLogin.other("13900001508", "Stranger");
        RecyclerView list = applied(me, peer);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();

        BooleanSupplier ignored = () -> OldAccountApi.applies(OldImSession.server()).stream()
                .anyMatch(a -> a.get("userId").getAsLong() == peer.userId && a.has("_ignored"));
        OldImSession.waitFor(ignored);
        assertTrue(ignored.getAsBoolean());
        assertTrue(((NavFriendAdapter) list.getAdapter()).getData().isEmpty());
    }
}
