/*
 * Click handler for the remark dialog's confirm button. It reads the text typed into the dialog
 * and asks the fragment's shared main view model to update that user's remark name.
 */
package com.galvafen.miao.home.chat

import com.google.android.material.button.MaterialButton
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.databinding.DialogRemarkBinding
import com.galvafen.miao.home.MainViewMode

internal class RemarkConfirmAction(
    private val userBean: UserInfo?,
    private val fragment: ChatCardFragment,
    private val binding: DialogRemarkBinding
) : Function1<MaterialButton, Unit> {
    override fun invoke(button: MaterialButton) {
        // Nothing happens when no user was supplied.
        userBean?.let {
            val viewModel: MainViewMode = fragment.mainViewModel.value
            val remark = binding.remarkInput.text.toString()
            val exceptionHandler: NetCoroutineException = netExceptionHandler
            viewModel.requestUpdateRemarkName(it, remark)
        }
    }
}
