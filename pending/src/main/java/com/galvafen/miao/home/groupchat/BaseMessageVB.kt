package com.galvafen.miao.home.groupchat

import android.view.View

import com.galvafen.views.recycleview.BindViewHolder

/**
 * Exposes the item view as rootView so subclasses can look up their own child views.
 */
open class BaseMessageVB(val rootView: View) :
    BindViewHolder<MessageWithUserInfo>(rootView)
