/*
 * Builds a fresh adapter for the home head strip on each call, joining the item diff callback, the
 * row binder and the view-binding inflater.
 */
package com.galvafen.miao.home

import com.galvafen.miao.databinding.ItemHomeHeadBinding
import com.galvafen.views.recycleview.ViewBindingAdapter

object HomeHeadAdapterFactory : () -> ViewBindingAdapter<HomeHeadItem, ItemHomeHeadBinding> {
    override fun invoke(): ViewBindingAdapter<HomeHeadItem, ItemHomeHeadBinding> {
        val diffCallback = HomeHeadItem.diff
        val binder = HomeHeadBinder
        val inflater = HomeHeadInflater
        return ViewBindingAdapter(diffCallback, binder, inflater)
    }
}
