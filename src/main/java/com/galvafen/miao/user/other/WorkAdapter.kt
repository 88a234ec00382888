/*
 * Pages BottleWorkBean items into layout_work_item rows. Each loaded item and its binding go to
 * bindCallback, which does all the view work. BottleWorkBean.differ decides item identity and
 * content changes as new pages arrive.
 */
package com.galvafen.miao.user.other

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutWorkItemBinding
import com.galvafen.views.recycleview.SimpleViewHolder

class WorkAdapter(
    val bindCallback: (BottleWorkBean, LayoutWorkItemBinding) -> Unit
) : PagingDataAdapter<BottleWorkBean, RecyclerView.ViewHolder>(BottleWorkBean.differ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SimpleViewHolder(
            parent.inflateView(R.layout.layout_work_item)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SimpleViewHolder. The binding is
        // rebuilt from itemView on every bind.
        val binding = LayoutWorkItemBinding.bind((holder as SimpleViewHolder).itemView)
        // A null placeholder skips the callback, so the row keeps whatever it last showed.
        getItem(position)?.let {
            bindCallback(it, binding)
        }
    }
}
