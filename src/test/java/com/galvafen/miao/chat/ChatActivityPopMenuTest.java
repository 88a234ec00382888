package com.galvafen.miao.chat;

import static com.galvafen.miao.chat.ChatActivityTest.open;
import static com.galvafen.miao.chat.ChatActivityTest.say;
import static com.galvafen.miao.chat.ChatActivityTest.session;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/** One-to-one chat's long-press menu: quote a message, collect a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatActivityPopMenuTest {
    /** Leaves the chats each case opened, as ChatActivityTest does. */
    @After
    public void leaveTheChats() {
        new ChatActivityTest().leaveTheChats();
    }

    /** Long-presses the shown message row that holds a view matching [shows], then taps the menu entry, as shown. */
    public static void pick(android.app.Activity chat, Predicate<View> shows, int menuItem) throws InterruptedException {
        RecyclerView list = chat.findViewById(R.id.rv);
        View[] row = new View[1];
        // the clock moves on so that the list's frame lays out the rows that came in
        OldImSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (find(list.getChildAt(i), shows) != null) row[0] = list.getChildAt(i).findViewById(R.id.ll_content);
            }
            return row[0] != null;
        });
        row[0].performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) find(popup.getContentView(), v -> v instanceof ListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == menuItem) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("the menu shows no such entry");
    }

    static View find(View v, Predicate<View> match) {
        if (v.isShown() && match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aQuotedMessageReachesThePeerWithItsQuote() throws Exception {
        OldImSession me = OldImSession.me("13900000211", "Me");
        OldImSession peer = OldImSession.other("13900000212", "Peer");
        List<String> peerGot = peer.listen();
        say(peer, me, 1, "shall we meet");
        ChatActivity chat = open(peer, session(me));

        pick(chat, v -> v instanceof TextView && "shall we meet".equals(((TextView) v).getText().toString()), R.id.item_quote);
        ((EditText) chat.findViewById(R.id.et_input)).setText("yes at noon");
        chat.findViewById(R.id.tv_chat_send).performClick();
        OldImSession.waitFor(() -> OldImSession.any(peerGot, "m/s/send/" + peer.userId, "yes at noon"));
        assertTrue(OldImSession.any(peerGot, "m/s/send/" + peer.userId, "shall we meet"));
    }

    @Test
    public void aPictureFromThePeerIsCollected() throws Exception {
        OldImSession me = OldImSession.me("13900000241", "Me");
        OldImSession peer = OldImSession.other("13900000242", "Peer");
        say(peer, me, 2, "chat/sunset.png");
        ChatActivity chat = open(peer, session(me));

        pick(chat, v -> v.getId() == R.id.imv_content, R.id.item_collection);
        OldImSession.waitFor(() -> OldImSession.server().call(me.token, "GET", "/platform/personal/pic", null).toString().contains("sunset.png"));
        assertTrue(OldImSession.server().call(me.token, "GET", "/platform/personal/pic", null).toString().contains("sunset.png"));
    }
}
