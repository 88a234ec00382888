/*
 * Shows FindBean entries as data-bound cells and reports a tapped entry through itemClickListener;
 * items is replaced as a whole by the caller rather than edited through the adapter.
 */
package com.galvafen.miao.home.find

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.FindBean
import com.galvafen.miao.databinding.ItemFindBinding

class FindAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<FindBean> = mutableListOf()
    var itemClickListener: ((FindBean) -> Unit)? = null

    inner class FindViewHolder(val binding: ItemFindBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemFindBinding = ItemFindBinding.inflate(inflater, parent, false)
        return FindViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FindViewHolder).run {
            val item = items[position]
            binding.run {
                setItem(item)
                root.setOnDelayClick {
                    // The item is looked up again at click time, so it comes from the list held
                    // then rather than at bind time.
                    itemClickListener?.invoke(items[position])
                }
                // Applies the binding immediately so a recycled cell shows the new item before the
                // next frame.
                executePendingBindings()
            }
        }
    }
}
