/*
 * Refreshes the fragment's submit button state after each edit of a watched field; the
 * before-change and on-change callbacks are left empty.
 */
package com.galvafen.miao.account.info

import android.text.Editable
import android.text.TextWatcher

class RegisterFragmentTextWatcher(val fragment: RegisterFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        with(RegisterFragment) { fragment.updateSubmitButton() }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
