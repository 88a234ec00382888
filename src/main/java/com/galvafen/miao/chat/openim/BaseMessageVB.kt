/*
 * Base chat row holder that exposes its root view to subclasses as contentView.
 */
package com.galvafen.miao.chat.openim

import android.view.View
import com.galvafen.views.recycleview.BindViewHolder

open class BaseMessageVB(val contentView: View) : BindViewHolder<MessageWithUserInfo>(contentView)
