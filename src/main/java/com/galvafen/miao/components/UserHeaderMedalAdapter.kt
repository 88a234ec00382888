package com.galvafen.miao.components

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemUserHeaderMedalBinding
import com.galvafen.miao.extension.MedalAdapter

/**
 * The medal row of a [UserHeaderView]: one small icon per medal, in item_user_header_medal.
 */
class UserHeaderMedalAdapter : MedalAdapter() {
    override fun onCreateDefViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseDataBindingHolder<ItemUserHeaderMedalBinding> =
        createBaseViewHolder(parent, R.layout.item_user_header_medal)
}
