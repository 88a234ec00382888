/*
 * Title-bar contract for a supplier that lets callers attach click listeners to its left and right
 * buttons.
 */
package com.galvafen.base.interfaces

import android.view.View
import com.galvafen.base.provider.ISupplier

interface ITitleView : ISupplier {

    /**
     * 设置左侧按钮点击监听
     */
    fun setOnLeftClickListener(listener: View.OnClickListener)

    /**
     * 设置右侧按钮点击监听
     */
    fun setOnRightClickListener(listener: View.OnClickListener)
}
