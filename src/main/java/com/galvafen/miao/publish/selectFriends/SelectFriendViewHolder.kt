/*
 * Draws one row of the friend picker. It shows the selection icon, the avatar and the name, and
 * sets a click handler that hands the row's item to the callback given by the adapter.
 */
package com.galvafen.miao.publish.selectFriends

import android.view.View
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemSelectFriendBinding
import com.galvafen.miao.extension.loadAvatar
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.views.recycleview.BindViewHolder

class SelectFriendViewHolder(
    itemView: View,
    private val onItemClicked: (UserInfoWithSelection) -> Unit
) : BindViewHolder<UserInfoWithSelection>(itemView) {

    /**
     * Id of the user whose avatar and name the holder currently shows; it is 0 before the first
     * bind or when the user id is null.
     */
    private var boundUserId = 0L

    override fun bind(item: UserInfoWithSelection) {
        ItemSelectFriendBinding.bind(itemView).apply {
            // The check icon is set on every bind, so a changed selection shows even when the same
            // user is bound again.
            ivSelect.apply {
                if (item.isSelected) {
                    setImageDrawable(RWrapper.getDrawable(R.mipmap.icon_friend_selected))
                } else {
                    setImageDrawable(RWrapper.getDrawable(R.mipmap.icon_friend_unselect))
                }
            }

            // Rebind avatar, name and click only when the holder shows a different user
            if (boundUserId != item.userInfo.userId) {
                boundUserId = item.userInfo.userId ?: 0
                ivAvatar.loadAvatar(item.userInfo.photo, RWrapper.getDimension(com.galvafen.base.R.dimen.dp_46), false)
                root.bindUserInfo(item.userInfo, true)
                // The listener is replaced only together with the user, so it holds the item
                // passed at that rebind.
                itemView.setOnClickListener {
                    onItemClicked.invoke(item)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_ID = 0
    }
}
