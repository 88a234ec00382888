/*
 * On each keyboard show or hide, resets the chat list's bottom padding and smoothly scrolls the
 * list to position 0.
 */
package com.galvafen.miao.home.chat

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.miao.base.intOrZero

internal class KeyboardVisibilityListener(
    private val fragment: ChatCardFragment
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        fragment.vb?.recyclerView?.let { recyclerView ->
            val recyclerPaddingBottom =
                SPStaticUtils.getInt("keyCacheKeyboardHeight", ScreenUtils.getScreenHeight() / 3) -
                    (fragment.vb?.inputBar?.height.intOrZero())
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                if(it) recyclerPaddingBottom else 30
            )
            recyclerView.smoothScrollToPosition(0)
        }
        if(!it){
        }
    }
}
