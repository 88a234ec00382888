/*
 * Handles the remark dialog's submit click by sending the typed remark for the given user to the
 * main view model.
 */
package com.galvafen.miao.home.friend

import com.google.android.material.button.MaterialButton
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.DialogRemarkBinding
import com.galvafen.miao.home.MainViewMode

class UpdateRemarkNameClick(
    private val fragment: FriendFragment,
    private val userBean: UserInfo,
    private val binding: DialogRemarkBinding,
) : (MaterialButton) -> Unit {
    override fun invoke(it: MaterialButton) {
        fragment.mainViewModelLazy.value.apply {
            requestUpdateRemarkName(
                userBean,
                binding.remarkInput.text.toString()
            )
        }
    }
}
