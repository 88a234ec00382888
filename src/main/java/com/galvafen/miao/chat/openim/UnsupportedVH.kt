/*
 * Holds the placeholder row for message types the adapter cannot display.
 */
package com.galvafen.miao.chat.openim

import android.view.View
import com.galvafen.views.recycleview.BindViewHolder

internal class UnsupportedVH(view: View) : BindViewHolder<MessageWithUserInfo>(view)
