/*
 * Unregisters itself from the observer once the recycler can scroll up, or when the recycler is
 * absent. The isAlive check avoids removing from an observer that is no longer alive.
 */
package com.galvafen.miao.home.chat

import android.view.ViewTreeObserver
import com.galvafen.miao.base.booleanOrTrue

class ChatCardScrollListener(
    val fragment: ChatCardFragment,
    val treeObserver: ViewTreeObserver
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.vb?.recyclerView?.canScrollVertically(-1).booleanOrTrue().also {
            if (it && treeObserver.isAlive) {
                treeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
