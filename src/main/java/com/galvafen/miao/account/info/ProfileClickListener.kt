/*
 * Handles clicks on the registration fragment's controls, and the mode picks the action. Modes 0
 * and 1 report an analytics event when reporting is enabled, then call clickWechatLogin with 2 or
 * 1. Any other mode toggles the password field between masked and plain-text input. The listener
 * calls back into the fragment it holds, so that fragment's binding must exist when a click
 * arrives.
 */
package com.galvafen.miao.account.info

import android.text.InputType
import android.view.View
import com.galvafen.miao.R
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.databinding.FragmentUserProfileBinding
import com.galvafen.miao.other.AnalyseManager

class ProfileClickListener(private val fragment: RegisterFragment,private val mode:Int) :View.OnClickListener{

    override fun onClick(v: View?){
        when(mode){
            0->{
                if (AnalyseManager.enabled){
                    AnalyseManager.reportEvent("new_user_click_select_gender", null)
                }
                fragment.clickWechatLogin(2)
            }
            1->{
                if (AnalyseManager.enabled){
                    AnalyseManager.reportEvent("new_user_click_select_gender", null)
                }
                fragment.clickWechatLogin(1)
            }else->{
                val layoutPhone = fragment.binding?.layoutPhone
                // The selection is captured before the input type changes and is set again
                // afterwards, so the cursor stays where the user left it.
                val delectStart = layoutPhone?.editTextPassword?.selectionStart
                val delectEnd = layoutPhone?.editTextPassword?.selectionEnd
                // true while the password is shown in plain text, so the click hides it
                var hide = false
                layoutPhone?.apply {
                    hide = editTextPassword?.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                }
                // The icon and the input type flip together. For example, visible-password input
                // switches to the hide icon and to masked TYPE_TEXT_VARIATION_PASSWORD input, and
                // masked input switches to the show icon and to visible input.
                layoutPhone?.buttonToggleVisibility?.setImageResource(
                    if (hide) R.drawable.icon_input_password_hide else R.drawable.icon_input_password_show)

                layoutPhone?.editTextPassword?.setInputType(
                    if (hide) (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    else (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                )
                layoutPhone?.editTextPassword?.setSelection(
                    delectStart.intOrZero(), delectEnd.intOrZero()
                )
            }
        }
    }
}
