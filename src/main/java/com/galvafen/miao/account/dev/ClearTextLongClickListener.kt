/*
 * Long-pressing any view this listener is attached to clears the activity's record input box, and
 * returning true consumes the press.
 */
package com.galvafen.miao.account.dev

import android.view.View

class ClearTextLongClickListener(private val activity: DevelopActivity) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {//长按清空文本
        activity.binding.autoCompleteRecords.setText("");
        return true;
    }
}
