package com.galvafen.miao.home.friend.group

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * V is bounded to a ViewBinding type.
 */
class CommonRvHolder<V : ViewBinding> protected constructor() : RecyclerView.ViewHolder(null)
