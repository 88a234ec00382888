/*
 * Watches the phone number field: after each edit it refreshes the submit button and shows the
 * clear icon only while text is present.
 */
package com.galvafen.miao.account.info

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding

class RegisterPhoneTextWatcher(val fragment: RegisterFragment, val layoutPhone: LayoutRegisterPhoneBinding) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        with(RegisterFragment) { fragment.updateSubmitButton() }
        val it: View = layoutPhone.ivPhoneClear
        // A null or empty Editable hides the icon with GONE, so it takes no layout space; a single
        // character makes it VISIBLE.
        it.visibility = if (s != null && s.length != 0) View.VISIBLE else View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
