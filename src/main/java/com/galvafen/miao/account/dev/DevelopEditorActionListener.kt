/*
 * Any editor action, whatever its actionId, triggers the query button's click handler and then
 * hides the soft keyboard.
 */
package com.galvafen.miao.account.dev

import android.view.KeyEvent
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils

class DevelopEditorActionListener(private val activity: DevelopActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.binding.queryUserButton.callOnClick()
        KeyboardUtils.hideSoftInput(v)
        // Returning false reports the action as unhandled.
        return false;
    }
}
