/*
 * Pairs a data item with a selected flag. It also builds the DiffUtil callback that
 * SelectorVBAdapter uses for lists of these pairs.
 */
package com.galvafen.views.recycleview

import androidx.recyclerview.widget.DiffUtil

class SelectorWrapper<T : Any> (val data: T, val selected: Boolean) {
    companion object {
        // Wraps an optional item callback; without one, data is compared with equals
        fun <T : Any> diff(callback: DiffUtil.ItemCallback<Any>?): DiffUtil.ItemCallback<SelectorWrapper<T>> =
            object : DiffUtil.ItemCallback<SelectorWrapper<T>>() {
                // Identity ignores the selected flag, so toggling selection keeps the row in place
                // rather than counting as a removal plus an insertion.
                override fun areItemsTheSame(oldItem: SelectorWrapper<T>, newItem: SelectorWrapper<T>): Boolean {
                    return if (callback != null) {
                        callback.areItemsTheSame(oldItem.data, newItem.data)
                    } else {
                        oldItem.data == newItem.data
                    }
                }

                override fun areContentsTheSame(oldItem: SelectorWrapper<T>, newItem: SelectorWrapper<T>): Boolean {
                    // Differing flags return false before the data is compared. For example, the
                    // same item going from unselected to selected is reported as changed and
                    // rebound.
                    return if (oldItem.selected == newItem.selected){
                        if (callback != null) {
                            callback.areContentsTheSame(oldItem.data, newItem.data)
                        } else {
                            oldItem.data == newItem.data
                        }
                    }else{
                        false
                    }

                }
            }
    }
}
