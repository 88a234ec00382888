/*
 * Toggles loginMode: a value of 2 becomes 0, and any other value, including null, becomes 2.
 */
package com.galvafen.miao.account.info

import androidx.appcompat.widget.AppCompatTextView

internal class SwitchLoginTypeAction(private val fragment: RegisterFragment) : (AppCompatTextView) -> Unit {

    override fun invoke(it: AppCompatTextView) {
        fragment.loginMode.value = if (fragment.loginMode.value != 2) 2 else 0
    }
}
