/*
 * Inflates item_home_head without attaching, adds the root to parent only when asked, then binds
 * over it, matching the inflate signature ViewBindingAdapter takes.
 */
package com.galvafen.miao.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemHomeHeadBinding

/**
 * item_home_head 的 inflate 入口。
 */
internal object HomeHeadInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> ItemHomeHeadBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemHomeHeadBinding {
        val root = inflater.inflate(
            R.layout.item_home_head,
            parent,
            false
        )
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent!!.addView(root)
        }
        return ItemHomeHeadBinding.bind(root)
    }
}
