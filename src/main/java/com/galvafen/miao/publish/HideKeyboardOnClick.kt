/*
 * A stateless singleton click handler that hides the soft keyboard through KeyboardUtils, so one
 * instance serves every layout.
 */
package com.galvafen.miao.publish

import android.widget.LinearLayout

import com.blankj.utilcode.util.KeyboardUtils

object HideKeyboardOnClick : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        KeyboardUtils.hideSoftInput(view)
    }
}
