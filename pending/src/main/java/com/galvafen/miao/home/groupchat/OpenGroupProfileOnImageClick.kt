package com.galvafen.miao.home.groupchat

import android.widget.ImageView
import com.galvafen.miao.home.group.GroupProfileFragment

class OpenGroupProfileOnImageClick(
    private val fragment: GroupChatFragment,
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // Same rule as the text handler: no card data or group id means the tap does nothing.
        fragment.getCardData()?.groupId?.let { groupId ->
            GroupProfileFragment().show(fragment.parentFragmentManager, groupId)
        }
    }
}
