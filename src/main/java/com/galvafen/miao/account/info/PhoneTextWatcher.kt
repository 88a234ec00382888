/*
 * Watches the phone number field: after each edit it shows the clear button only while text is
 * present, then re-evaluates the submit button.
 */
package com.galvafen.miao.account.info

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding

class PhoneTextWatcher(
  val phoneBinding: LayoutRegisterPhoneBinding?,
  val fragment: RegisterFragment
) : TextWatcher {
  /**
   * Only the after-change callback does work; the other two are empty.
   */
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    phoneBinding?.ivPhoneClear?.visibility = if (null != s && s.isNotEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
    with(RegisterFragment) { fragment.updateSubmitButton() }
  }
}
