package com.galvafen.miao.home.groupchat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.miao.databinding.FragmentGroupChatCardBinding

class BottomScrollListener(
    val fragment: GroupChatFragment,
    val binding: FragmentGroupChatCardBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs only while the fragment does not already report being at the bottom.
        if (fragment.isAtBottom()) return
        val rv = binding.messageList
        val lastVisible = (rv.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
        // Reaching the last item clears loading, unlike the new-message path, which sets it.
        if (lastVisible == (rv.adapter?.itemCount ?: 0) - 1) {
            fragment.getChatViewModel().loading = false
            fragment.joinGroupChat()
        }
    }
}
