package com.galvafen.miao.chat;

import static com.galvafen.miao.chat.ChatActivityTest.open;
import static com.galvafen.miao.chat.ChatActivityTest.say;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

/**
 * One-to-one chat's long-press menu: quote a message, collect a picture. Waits here: the chat's
 * rows are not laid out under Robolectric, and the row made through the adapter fails in BRVAH's
 * onCreateViewHolder (the view type at the row's position).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatActivityPopMenuTest {

    /** Long-presses the message's row as the list's adapter binds it and picks the menu item, as shown. */
    static void pick(ChatActivity chat, int index, int menuItem) {
        RecyclerView list = chat.findViewById(R.id.rv);
        MessageItemAdapter adapter = (MessageItemAdapter) list.getAdapter();
        int position = index + adapter.getHeaderLayoutCount();
        com.chad.library.adapter.base.viewholder.BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        longClickable(row.itemView).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(menuItem).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItem));
    }

    static View longClickable(View v) {
        if (v.hasOnLongClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = longClickable(((ViewGroup) v).getChildAt(i));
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
        ChatActivity chat = open(peer, 0L);
        RecyclerView list = chat.findViewById(R.id.rv);
        OldImSession.waitFor(() -> OldImSession.shows(list, "shall we meet"));

        pick(chat, 0, R.id.item_quote);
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
        ChatActivity chat = open(peer, 0L);
        RecyclerView list = chat.findViewById(R.id.rv);
        OldImSession.waitFor(() -> list.getAdapter().getItemCount() > 0 && ((MessageItemAdapter) list.getAdapter()).getData().size() > 0);

        pick(chat, 0, R.id.item_collection);
        OldImSession.waitFor(() -> OldImSession.server().call(me.token, "GET", "/platform/personal/pic", null).toString().contains("sunset.png"));
        assertTrue(OldImSession.server().call(me.token, "GET", "/platform/personal/pic", null).toString().contains("sunset.png"));
    }
}
