/*
 * Builds a new list adapter for user labels on each call, pairing UserLabelInflater to create item
 * views with UserLabelBinder to fill them.
 */
package com.galvafen.miao.user.mine

import com.galvafen.miao.databinding.ItemUserLabelBinding
import com.galvafen.views.recycleview.SimpleViewBindingAdapter

object UserLabelAdapterFactory : () -> SimpleViewBindingAdapter<String, ItemUserLabelBinding> {
    override fun invoke(): SimpleViewBindingAdapter<String, ItemUserLabelBinding> {
        return SimpleViewBindingAdapter(UserLabelInflater, UserLabelBinder)
    }
}
