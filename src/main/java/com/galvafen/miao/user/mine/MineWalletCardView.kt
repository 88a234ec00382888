/*
 * A FrameLayout with the two standard view constructors that looks up its view-tree lifecycle
 * owner after being attached to a window.
 */
package com.galvafen.miao.user.mine

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner

class MineWalletCardView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()
    }
}
