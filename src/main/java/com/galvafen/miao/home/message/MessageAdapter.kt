/*
 * Binds the home message list through a quick adapter with load-more support. For each message it
 * copies the sender's name and photo onto the nested user, then binds the row and wires a row tap
 * and a delete tap to replaceable callbacks. closeSwipeMenu works beside that binding. It finds
 * the swipe layout at a position and scrolls any open menu shut through the swipe library's shared
 * static state.
 */
package com.galvafen.miao.home.message

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.guanaj.easyswipemenulibrary.State
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.MessageBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemHomeMessageBinding

class MessageAdapter :
    BaseQuickAdapter<MessageBean, BaseDataBindingHolder<ItemHomeMessageBinding>>(
        R.layout.item_home_message
    ), LoadMoreModule {

    /**
     * The default does nothing, so taps are ignored until the host assigns a handler.
     */
    var onItemClick: (MessageBean) -> Unit = {

    }

    /**
     * Gets the message and its layout position at tap time, so the host can remove that row.
     */
    var onDeleteItem: (MessageBean, Int) -> Unit = { _, _ ->

    }

    override fun convert(
        helper: BaseDataBindingHolder<ItemHomeMessageBinding>,
        item: MessageBean
    ) {
        helper.dataBinding?.apply {
            // Writes into the message's own user object before binding, so the header shows the
            // list's name field.
            item.fromUser?.nickname = item.fromUserNickName
            message = item
            headerParams = UserHeaderParams(
                null, RWrapper.getDimen(com.galvafen.base.R.dimen.dp_46), true, false, false,
                item.fromUser?.apply {
                    // A null photo becomes an empty string instead of reaching the header as null.
                    photo = item.fromUserPhoto ?: ""
                }, 25
            )
            rootLayout.setOnDelayClick {
                onItemClick(item)
            }
            extraTextView.setOnDelayClick {
                // The position is read at click time, not at bind time.
                onDeleteItem(item, helper.layoutPosition)
            }
        }?.executePendingBindings()
    }

    /**
     * 关闭swipe
     */
    fun closeSwipeMenu(position: Int) {
        // A position that is not on screen gives no holder, and the call does nothing.
        val holder = recyclerViewOrNull?.findViewHolderForLayoutPosition(position) as BaseViewHolder?
        holder?.getViewOrNull<View>(R.id.viewSwipe)?.let {
            when (it) {
                is EasySwipeMenuLayout -> {
                    // scroll the currently opened menu back and clear the shared open state
                    val openedView = EasySwipeMenuLayout.r
                    if (openedView != null) {
                        val state = EasySwipeMenuLayout.s
                        // Runs only when a menu is recorded as open. A closed state leaves
                        // everything unchanged.
                        if (state != null && state != State.CLOSE) {
                            val scroller = it.p
                            if (scroller != null) {
                                // Scrolls from the current offset back to zero, so the menu slides
                                // shut.
                                scroller.startScroll(openedView.scrollX, 0, -openedView.scrollX, 0)
                                openedView.invalidate()
                                // The shared values are cleared only after a scroll starts. With
                                // no scroller the open record stays.
                                EasySwipeMenuLayout.r = null
                                EasySwipeMenuLayout.s = null
                            }
                        }
                    }
                }
            }
        }
    }

}
