/*
 * Binds each blacklist entry into item_black_list: the user info, a 40dp avatar setup with opening
 * the user's home page turned off, and a remove action on tagText. Implementing LoadMoreModule
 * gives the adapter the loadMoreModule that the activity configures.
 */
package com.galvafen.miao.account

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.business.BlackListResp
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemBlackListBinding

class BlackListAdapter : BaseQuickAdapter<BlackListResp, BaseDataBindingHolder<ItemBlackListBinding>>(
    R.layout.item_black_list,
), LoadMoreModule {
    /**
     * Set by the activity. While it is null, taps on tagText do nothing.
     */
    var onRemoveClick: ((BlackListResp) -> Unit)? = null

    override fun convert(holder: BaseDataBindingHolder<ItemBlackListBinding>, resp: BlackListResp) {
        val userInfo = resp.user
        holder.dataBinding?.apply {
            this.userInfo = userInfo
            headerParams = UserHeaderParams(
                size = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_40),
                isOpenUserHome = false,
                userInfo = userInfo
            )
            // The listener is set again on every bind, so a recycled row always reports its
            // current entry.
            tagText.setOnDelayClick {
                onRemoveClick?.invoke(resp)
            }
            // Applies the bindings at once, so a recycled row does not briefly show the previous
            // user.
            executePendingBindings()
        }
    }
}
