package com.galvafen.miao.home.groupchat

import android.view.ViewGroup
import com.galvafen.base.inflate
import com.galvafen.miao.R
import com.galvafen.views.recycleview.BindViewHolder

/**
 * Binds nothing, so every unsupported message shows the same fixed layout.
 */
class UnsupportedVH(parent: ViewGroup) : BindViewHolder<MessageWithUserInfo>(
    parent.inflate(R.layout.layout_messaget_unsupported)
)
