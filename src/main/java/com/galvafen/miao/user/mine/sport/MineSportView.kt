/*
 * A FrameLayout that inflates the sport card layout into itself when constructed and keeps the
 * resulting view binding.
 */
package com.galvafen.miao.user.mine.sport

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvafen.miao.databinding.ViewMineSportCardBinding

class MineSportView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val viewBinding = ViewMineSportCardBinding.inflate(LayoutInflater.from(context), this)

}
