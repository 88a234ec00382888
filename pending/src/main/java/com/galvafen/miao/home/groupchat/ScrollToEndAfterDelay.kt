package com.galvafen.miao.home.groupchat

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

suspend fun scrollToEndAfterDelay(
    fragment: GroupChatFragment,
    recyclerView: RecyclerView,
) {
    // Waits 200 ms before reading the count, so the value is taken after that pause.
    delay(200)
    val count = fragment.chatAdapter.itemCount
    // An empty list is skipped, since count - 1 would be -1.
    if (count > 0) {
        Log.d("GroupChatFragment", "scrollEndIfNeed() called $count")
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            count - 1,
            0,
        )
    }
}
