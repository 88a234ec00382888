/*
 * Shows items of type T, each paired with a selected flag, through ViewBindingAdapter. Its diff is
 * SelectorWrapper.diff built around the caller's optional item callback, and the binder receives
 * the whole wrapper.
 */
package com.galvafen.views.recycleview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

open class SelectorVBAdapter<T : Any, VB : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<Any>?,
    binder: ((item: SelectorWrapper<T>, binding: VB) -> Unit)? = null,
    bindingInflater: (inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) -> VB,
) :
    ViewBindingAdapter<SelectorWrapper<T>, VB>(
        SelectorWrapper.diff(diffCallback), binder, bindingInflater
    ) {
    /**
     * Each item is wrapped with the predicate's result, so an item whose selection alone changed
     * is still reported as changed and rebound.
     */
    fun submitWithSelection(items: List<T>, selected: (item: T) -> Boolean) {
        submitList(items.map {
            SelectorWrapper<T>(it, selected(it))
        })
    }
}
