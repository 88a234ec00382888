/*
 * Binds one selectable friend row. The selection icon and its opacity are refreshed on every bind.
 * The avatar, user info and click listener are reloaded only when the row's user id differs from
 * `boundUserId`, which the holder keeps across recycles.
 */
package com.galvafen.miao.publish.selectFriends

import android.view.View
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemSelectFriendBinding
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.views.recycleview.BindViewHolder

class SelectUserViewHolder(
    view: View,
    private val onItemClicked: (UserInfoWithSelection) -> Unit
) : BindViewHolder<UserInfoWithSelection>(view) {
    //绑定过的头像的用户id
    private var boundUserId: Long = DEFAULT_VALUE.toLong()

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

    override fun bind(data: UserInfoWithSelection) {
        ItemSelectFriendBinding.bind(itemView).apply {
            if (data.isSelected) {
                ivSelect.setImageDrawable(RWrapper.getDrawable(R.mipmap.icon_friend_selected))
            } else {
                ivSelect.setImageDrawable(RWrapper.getDrawable(R.mipmap.icon_friend_unselect))
            }
            // Disabled entries stay visible at half opacity instead of being hidden.
            ivSelect.alpha = if (data.isDisabled) 0.5f else 1f

            // Avatar, user info and click listener are only rebound when the user changes
            val userId = data.userInfo.userId
            // A null id always rebinds. For example, with `boundUserId` 0 and `userId` 7 the row
            // rebinds and stores 7, and a later bind with 7 keeps the existing avatar and
            // listener.
            if (userId == null || boundUserId != userId) {
                // Null is stored as 0, the same value as the initial `DEFAULT_VALUE`.
                boundUserId = userId ?: 0L

                ivAvatar.loadAvatarDefault(
                    data.userInfo.photo, RWrapper.getDimension(com.galvafen.base.R.dimen.dp_46)
                )
                root.bindUserInfo(data.userInfo, true)


                // The listener captures this `data` object. Binds for the same user skip this
                // block, so the listener keeps the object from the bind that set it.
                itemView.setOnClickListener {
                    onItemClicked(data)
                }
            }

        }
    }

}
