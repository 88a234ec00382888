/*
 * Bottom-anchored dialog that asks the user to accept the login agreements, cancellable by back or
 * an outside touch. init() picks an agreement title from RichAuth's result and builds the consent
 * text. The submit button dismisses and then calls submitClicked, while the close icon only
 * dismisses.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.Gravity
import com.rich.oauth.core.RichAuth
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogLoginPrivacyConfirmDataBinding
import com.galvafen.miao.extension.initPrivacyTextView

class PrivacyConfirmDialog(private var globalContext: Context) : BaseDialog<DialogLoginPrivacyConfirmDataBinding, ConfirmParams>(
    globalContext, 0
) {
    var submitClicked: (() -> Unit)? = null
    init {
        bindView(DialogLoginPrivacyConfirmDataBinding.inflate(layoutInflater))
        canceledOnTouchOutside(true)
        canceledCancelable(true)
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
    }

    override fun init() {
        val isSuc = RichAuth.m().n(context)
        // Codes "1" to "3" each select one agreement title; any other result leaves it empty, so
        // the text names only the user agreement and privacy policy.
        val agreementName =  when(isSuc){

            "1" -> "《中国移动认证服务条款》"

            "2" -> "《中国联通认证服务协议》"

            "3" -> "《中国电信天翼账号服务条款》"

            else -> ""
        }
        binding?.includedBinding?.apply {
            this.closeIcon.setOnDelayClick {
                this@PrivacyConfirmDialog.dismiss()
            }
            val contentText =
                "我已阅读并同意 ${agreementName} 《用户协议》和《隐私政策》"
            this.privacyText.apply {
                text = contentText
                initPrivacyTextView(this)
            }
            this.submitButton.setOnDelayClick {
                this@PrivacyConfirmDialog.dismiss()
                submitClicked?.invoke()
            }
        }
    }
}
