/*
 * Turns the soft keyboard's confirm key into a click on the screen's own button, so typing and
 * pressing Done or Search acts like tapping. The target is cast only when an action arrives, so
 * kind and target must match.
 */
package com.galvafen.miao.account.password

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.galvafen.miao.databinding.FragmentSearchBinding

// Routes an editor action to the owner selected by kind: 0 the new-password screen, any other the
// friend search
class EditorActionDispatcher(val target: Any, val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
        0 -> {
            // Kind 0 requires target to be a ModifyPasswordActivity.
            val activity = target as ModifyPasswordActivity
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.binding.submitButton.callOnClick()
                // Returning true consumes the Done action. Any other action id returns false, so
                // the default IME handling still runs.
                true
            } else {
                false
            }
        }
        else -> {
            val binding = target as FragmentSearchBinding
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The Search key is forwarded as a click on emptyText, so it runs whatever
                // listener that view has.
                binding.emptyText.callOnClick()
                true
            } else {
                false
            }
        }
    }
}
