package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The empty state of a list: a picture and a line of text (layout view_empty).
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.view_empty, this)
    }

    fun setEmptyText(text: CharSequence?) {
        findViewById<TextView>(R.id.tv_empty)?.text = text
    }

    fun setEmptyImgVisible(visibility: Int) {
        findViewById<View>(R.id.imv_empty)?.visibility = visibility
    }
}
