/*
 * Creates a new adapter for user labels on each call. Each String item is set as the text of an
 * inflated label view.
 */
package com.galvafen.miao.user.other

import com.galvafen.miao.databinding.ItemUserLabelBinding
import com.galvafen.views.recycleview.SimpleViewBindingAdapter

internal class UserLabelAdapterFactory : () -> SimpleViewBindingAdapter<String, ItemUserLabelBinding> {
    override fun invoke(): SimpleViewBindingAdapter<String, ItemUserLabelBinding> =
        SimpleViewBindingAdapter(ItemUserLabelBinding::inflate) { data, vb ->
            vb.labelView.text = data
        }
}
