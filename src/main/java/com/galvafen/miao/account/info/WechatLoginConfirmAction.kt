/*
 * Runs after the wechat privacy confirmation: it records agreement, reports an analytics event
 * when enabled, then starts wechat login with the stored gender.
 */
package com.galvafen.miao.account.info

import com.galvafen.miao.other.AnalyseManager

internal class WechatLoginConfirmAction(private val fragment: RegisterFragment, private val gender: Int) : () -> Unit {

    override fun invoke() {
        fragment.privacyAgreed.value = true
        if (AnalyseManager.enabled) {
            AnalyseManager.reportEvent("new_user_click_login_register_confirm", null)
        }
        fragment.clickWechatLogin(gender)
    }
}
