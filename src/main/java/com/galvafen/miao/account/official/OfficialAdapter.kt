/*
 * Shows the official-message list with three row types, each handled by a registered provider.
 * getItemType reads each message's type, and the adapter dispatches to the provider whose
 * itemViewType matches it. Image clicks from both image-bearing providers are forwarded through
 * onItemImageClick.
 */
package com.galvafen.miao.account.official

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.OfficialMessageBean

/**
 * 媒体消息列表
 */
class OfficialAdapter : BaseProviderMultiAdapter<OfficialMessageBean>() {

    var onItemImageClick: (path: String) -> Unit = {}
    init {
        addItemProvider(MineOfficialTextProvider())
        addItemProvider(MineOfficialImgProvider().apply {
            // The lambda reads onItemImageClick at click time, so a handler assigned after
            // construction still receives the clicks.
            onImageClick = {
                onItemImageClick(it)
            }
        })
        addItemProvider(OfficialContentProvider().apply {
            onClickImg = {
                onItemImageClick(it)
            }
        })
    }

    override fun getItemType(data: List<OfficialMessageBean>, position: Int): Int {
        return data[position].getItemType()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.executePendingBindings()
    }
}
