/*
 * Binds a work's conversation rows and supports paged loading via LoadMoreModule; each row gets
 * the conversation, a sender avatar and a name/gender label, and taps on the avatar or row
 * container go to clickUserHeader or clickItem.
 */
package com.galvafen.miao.user.work

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.ConversationBean
import com.galvafen.miao.R
import com.galvafen.miao.components.NameGenderParams
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemWorkMessageBinding

class WorkMessageAdapter :
    BaseQuickAdapter<ConversationBean, BaseDataBindingHolder<ItemWorkMessageBinding>>(
        R.layout.item_work_message,
        null
    ), LoadMoreModule {
    val clickItem: (ConversationBean) -> Unit = {}
    val clickUserHeader: (ConversationBean) -> Unit = {}

    override fun convert(holder: BaseDataBindingHolder<ItemWorkMessageBinding>, item: ConversationBean) {
        holder.dataBinding?.message = item
        holder.dataBinding?.userHeader =
            UserHeaderParams(null, RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_52), true, userInfo = item.fromUser)
        // Listeners are reset on every bind, so a recycled row reports the item it now shows.
        holder.dataBinding?.headerView?.setOnDelayClick {
            clickUserHeader.invoke(item)
        }
        holder.dataBinding?.nameGender =
            item.run { NameGenderParams(fromUserNickName ?: "", fromUser?.isBoy ?: false) }
        holder.dataBinding?.container?.setOnDelayClick {
            clickItem.invoke(item)
        }
    }
}
