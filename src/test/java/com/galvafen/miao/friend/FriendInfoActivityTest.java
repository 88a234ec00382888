package com.galvafen.miao.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.setting.EditTextActivity;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A friend's card: it shows the friend, renames them with a remark, blocks them, and deletes them after the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FriendInfoActivityTest {

    private FriendInfoActivity openFriend(OldImSession me, OldImSession friend) throws Exception {
        JsonObject invite = new JsonObject();
        invite.addProperty("userId", friend.userId);
        OldImSession.server().call(me.token, "POST", "/platform/user/apply/invite", invite);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class)
                .putExtra("KeyFriendInfoId", friend.userId)
                .putExtra("KeyOpenSource", FriendInfoActivity.SOURCE_FRIEND_LIST);
        FriendInfoActivity screen = Robolectric.buildActivity(FriendInfoActivity.class, intent).setup().get();
        OldImSession.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString().contains("Buddy"));
        return screen;
    }

    private boolean friends(OldImSession me, OldImSession friend) {
        return OldImSession.server().call(me.token, "GET", "/platform/user/friend/list", null).toString()
                .contains("\"friendId\":" + friend.userId);
    }

    @Test
    public void showsAndBlocksAFriend() throws Exception {
        OldImSession me = OldLogin.as("13900001515", "Keeper");
        OldImSession friend = OldLogin.other("13900001516", "Buddy");
        FriendInfoActivity screen = openFriend(me, friend);

        screen.findViewById(R.id.kvv_black).performClick();
        OldImSession.waitFor(() -> !friends(me, friend));
        assertTrue(OldImSession.server().call(me.token, "GET", "/platform/user/getBlackList", null).toString()
                .contains("\"userId\":" + friend.userId));
    }

    @Test
    public void showsTheFriendsCity() throws Exception {
        OldImSession me = OldLogin.as("13900001981", "Visitor");
        OldImSession friend = OldLogin.other("13900001982", "Buddy Four");
        JsonObject edit = new JsonObject();
        edit.addProperty("city", "Hangzhou");
        OldImSession.server().call(friend.token, "POST", "/platform/user", edit);
        TextView city = openFriend(me, friend).findViewById(R.id.tv_city);
        assertTrue(city.isShown());
        assertEquals("Hangzhou", city.getText().toString());
    }

    @Test
    public void deletesAFriend() throws Exception {
        OldImSession me = OldLogin.as("13900001517", "Pruner");
        OldImSession friend = OldLogin.other("13900001518", "Buddy Two");
        FriendInfoActivity screen = openFriend(me, friend);
        assertTrue(friends(me, friend));

        screen.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        OldImSession.waitFor(screen::isFinishing);
        assertFalse(friends(me, friend));
    }

    @Test
    public void remarksAFriend() throws Exception {
        OldImSession me = OldLogin.as("13900001519", "Namer");
        OldImSession friend = OldLogin.other("13900001520", "Buddy Three");
        FriendInfoActivity screen = openFriend(me, friend);

        screen.findViewById(R.id.kvv_remark).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.xet_edit)).setText("Bestie");
        ((ITitleView) editor.getSupportActionBar().getCustomView()).getRightView().performClick();
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertEquals("Bestie", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());
        BooleanSupplier stored = () -> OldImSession.server().call(me.token, "GET", "/platform/user/friend/list", null)
                .toString().contains("\"remark\":\"Bestie\"");
        OldImSession.waitFor(stored);
        assertTrue(stored.getAsBoolean());
    }
}
