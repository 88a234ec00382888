/*
 * Adapts paged data to a RecyclerView, building every row holder with the supplied factory and
 * binding each loaded item to it.
 */
package com.galvafen.views.recycleview

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseVBPagerAdapter<T: Any, VB: ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>, val factory: (parent: ViewGroup)-> ViewBindingHolder<T, VB>): PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewBindingHolder<T, VB>).bind(getItem(position) ?: return);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same holder layout.
        return factory.invoke(parent) as ViewBindingHolder<T, VB>;
    }
}
