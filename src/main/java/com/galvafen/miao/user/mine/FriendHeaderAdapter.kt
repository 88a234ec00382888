/*
 * Shows a list of followed users, each as a 34dp avatar that does not open the user's home page.
 * Taps on an avatar are reported to onClickItem with that row's bean.
 */
package com.galvafen.miao.user.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.UserHeaderView

class FriendHeaderAdapter : BaseQuickAdapter<FollowUserBean, BaseViewHolder>(R.layout.item_mine_friend_header) {

    val onClickItem: (FollowUserBean) -> Unit = {}

    override fun convert(holder: BaseViewHolder, item: FollowUserBean) {
        // Looks up the bean again by the holder's layout position instead of using item. The
        // avatar's user comes from this lookup, while the click handler is passed item.
        val position = data[holder.layoutPosition]
        holder.itemView.findViewById<UserHeaderView>(R.id.viewUserHeader)?.apply {
            params = (
                UserHeaderParams(
                    size = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_34),
                    isOpenUserHome = false,
                    userInfo = position.user
                )
            )
            setOnDelayClick {
               onClickItem.invoke(item)
            }
        }
    }
}
