/*
 * On the keyboard's search action, this listener hides the query field's keyboard and searches the
 * log text view for that field's text through DevelopViewModel.searchInLog.
 */
package com.galvafen.miao.account.dev

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.views.XEditText

class EditTextActionListener(
    private val editText: XEditText,
    private val activity: DevelopActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(editText);
            val url = activity.binding.logEditText;
            // The keyboard is shown on the log view only around the search call, then hidden
            // again.
            KeyboardUtils.showSoftInput(url)
            DevelopViewModel.searchInLog(url, editText.getText().toString());
            KeyboardUtils.hideSoftInput(url)
            return true;
        }
        // Any other action returns false and is left to default handling.
        return false;
    }
}
