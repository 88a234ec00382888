package com.galvafen.miao.home.groupchat

import android.widget.TextView
import com.galvafen.miao.home.group.GroupProfileFragment

class OpenGroupProfileOnTextClick(
    private val fragment: GroupChatFragment,
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // Nothing opens when there is no card data or it has no group id; the tap is silently
        // ignored.
        fragment.getCardData()?.groupId?.let { groupId ->
            GroupProfileFragment().show(fragment.parentFragmentManager, groupId)
        }
    }
}
