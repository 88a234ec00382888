/*
 * A frame layout that inflates the account code layout into itself during construction. The
 * binding is exposed so that callers can fill in its views.
 */
package com.galvafen.miao.user.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvafen.miao.databinding.ViewAccCodeBinding

/**
 * 妙va号
 */
class AccCodeView : FrameLayout {

    val binding: ViewAccCodeBinding =
        ViewAccCodeBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
