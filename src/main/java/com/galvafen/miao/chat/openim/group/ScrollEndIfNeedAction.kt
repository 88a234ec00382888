/*
 * Waits, then scrolls the message list so the last adapter item starts at offset 0; empty lists
 * and non-linear layout managers are left alone.
 */
package com.galvafen.miao.chat.openim.group

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

internal class ScrollEndIfNeedAction(private val fragment: GroupChatFragment, private val recyclerView: RecyclerView) : suspend () -> Unit {

    override suspend fun invoke() {
        delay(200)
        // The count is read after the 200 ms wait, so items added meanwhile are included.
        val itemCount = fragment.chatAdapter.itemCount
        if (itemCount > 0) {
            Log.d("GroupChatFragment", "scrollEndIfNeed() called $itemCount")
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                itemCount - 1, 0
            )
        }
    }
}
