/*
 * Holds a data-binding row and exposes its binding, typed as ViewBinding, for adapters to cast to
 * the generated class they expect.
 */
package com.galvafen.miao.home.star

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class CommonRvHolder<V : ViewBinding>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    val binding: ViewBinding = binding
}
