/*
 * Reacts to focus changes on a login or registration text field. On gaining focus it moves the
 * cursor to the end of the text, and on any focus change it shows or hides the field's companion
 * icons. The mode decides which fragment type the listener casts to, so it must match the fragment
 * passed in, or the cast throws.
 */
package com.galvafen.miao.account.info

import android.view.View
import android.widget.EditText
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.miao.account.phone.LoginPhoneFragment

class InputFocusListener(private val text: EditText, private val fragment:BaseViewBindingFragment<*>, private val mode:Int): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(mode){
            0->{
                if (hasFocus) {
                    // With the cursor after the last character, typing continues from the end of
                    // the existing text.
                    text.setSelection(text.text.toString().length)
                }
                val layoutPhone = (fragment as RegisterFragment).binding?.layoutPhone
                // The clear button shows only while the password field holds text and has focus;
                // losing focus hides it even when text remains.
                layoutPhone?.buttonClear?.setVisibility(
                    if (layoutPhone?.editTextPassword?.text.isNullOrEmpty() || !hasFocus) View.GONE
                    else View.VISIBLE
                )
                layoutPhone?.buttonToggleVisibility?.setVisibility(
                    if (!hasFocus) View.GONE
                    else View.VISIBLE
                )
            }else->{
                if (hasFocus) {
                    text.setSelection(text.text.toString().length)
                }
                (fragment as LoginPhoneFragment).binding?.imgPhoneClear?.setVisibility(
                    if ((fragment as LoginPhoneFragment).binding?.etPhone?.text.isNullOrEmpty() || !hasFocus) View.GONE
                    else View.VISIBLE
                );
                (fragment as LoginPhoneFragment).binding?.imgPassword?.setVisibility(
                    if (!hasFocus) View.GONE
                    else View.VISIBLE
                );
            }
        }
    }


}
