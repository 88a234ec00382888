/*
 * Collects a password in a dialog that turns teenager mode on or off. Whether the mode counts as
 * on comes from the stored password in GlobalConfig. The confirm button and the keyboard action
 * both lead into checkData, which validates locally, sends a message-config request, then stores
 * or clears the password and dismisses. Every call to dismiss runs the onSuccess callback first.
 */
package com.galvafen.miao.dialog

import android.content.Context
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.MessageConfigReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.showAppMessage
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogTeenagerBinding
import com.galvafen.miao.extension.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TeenagerDialog(
    globalContext: Context,
    val onSuccess:() -> Unit
) : BaseDialog<DialogTeenagerBinding, ConfirmParams>(globalContext, 0) {
    private var isSuccessRunning = false
    /**
     * Lazy, so it keeps the state from its first read for the dialog's life; saving or clearing
     * the password later does not flip it, and the save step relies on that.
     */
    private val isTeenager by lazy { !GlobalConfig.teenagerPassword.isNullOrEmpty() }

    init {
        bindView(DialogTeenagerBinding.inflate(layoutInflater))
        val padding = RWrapper.getDimensionPixelSize(R.dimen.dp_24)
        decorViewWindowPadding(padding, padding, padding,padding)
    }

    /**
     * Checks run on the trimmed text in order: empty, then length outside 6 to 16, then, only when
     * the mode is on, a mismatch with the stored password. Example: with no stored password
     * "abc123" passes, while "12345" fails on length.
     */
    private fun checkData() {
        val value = binding?.etPwd?.textEx ?: ""
        val dataError = when {
            value.trim().isEmpty() -> "密码不可为空哦~"
            value.trim().length < 6 || value.trim().length > 16 -> "密码必须为6-16位，数字或字母"
            isTeenager && value.trim() != GlobalConfig.teenagerPassword -> "密码错误"
            else -> null
        }

        // On any error the toast shows and the keyboard reopens on the field so the user can
        // retype; no request is sent.
        if (!dataError.isNullOrEmpty()) {
            showToast(dataError)
            binding?.etPwd?.let { KeyboardUtils.showSoftInput(it) }
            return
        }

        // Disabled before the request so repeated taps can't send it twice; a failed request turns
        // it back on.
        binding?.confirmButton?.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch(NetCoroutineException(false) {
            binding?.confirmButton?.isEnabled = true
        }) {
            val req = MessageConfigReq(2, "", "")
            if (!Api.api(IWorkApi::class.java, req)
                .messageConfig(req).isSuccess(true)) {
                binding?.confirmButton?.isEnabled = true
                return@launch
            }
            (if (isTeenager) "模式已关闭" else "模式已开启").showAppMessage()
            GlobalConfig.teenagerPassword = if (isTeenager.not()) value.trim() else ""
            dismiss()
        }
    }

    override fun dismiss() {
        onSuccess.invoke()
        super.dismiss()
    }

    override fun init() {
        isSuccessRunning = false
        binding?.setTeenagerEnabled(isTeenager)
        // The keyboard action submits the same way as the confirm button
        binding?.etPwd?.setOnEditorActionListener { _, _, _ ->
            binding?.confirmButton?.callOnClick()
            false
        }
        binding?.confirmButton?.setOnDelayClick { checkData() }
    }
}
