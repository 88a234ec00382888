package com.galvafen.miao.input

import android.view.View

/** The add tile has no long-press action; the press is consumed so the click does not follow. */
class AddLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
