/*
 * Builds a privacy-text dialog. The constructor binds the layout, insets the window by 24dp on all
 * four sides, and blocks dismissal both by outside touch and by cancel. init then passes the html
 * text view to initPrivacyTextView.
 */
package com.galvafen.miao.dialog

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseDialog
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogPrivacyBinding
import com.galvafen.miao.extension.initPrivacyTextView

class PrivacyDialog(private var globalContext: Context) :
    BaseDialog<DialogPrivacyBinding, ConfirmParams>(globalContext, 0) {

    init {
        bindView(DialogPrivacyBinding.inflate(layoutInflater))
        SizeUtils.dp2px(24f).apply { decorViewWindowPadding(this, this, this, this) }
        canceledOnTouchOutside(false)
        canceledCancelable(false)
    }

    override fun init() {
        if (binding != null) {
            val params = data
        }

        binding?.html?.apply {
            initPrivacyTextView(this)
        }
    }
}
