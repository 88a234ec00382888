/*
 * Accepts a nickname input only when it has non-whitespace text; blank input leaves the nickname
 * unchanged and shows a toast.
 */
package com.galvafen.miao.account.edit

import com.galvafen.base.wrapper.ToastWrapper

private class NicknameInputHandler(private val viewModel: EditUserViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        when {
            it.trim().isNotEmpty() -> {
                viewModel.nickname.set(it)
            }

            else -> {
                ToastWrapper.showToast("昵称不能为空")
            }
        }
    }
}
