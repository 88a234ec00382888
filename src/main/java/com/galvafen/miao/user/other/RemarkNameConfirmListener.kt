/*
 * Handles a tap on the remark dialog's confirm button by asking the fragment's main view model to
 * update this user's remark name.
 */
package com.galvafen.miao.user.other

import com.google.android.material.button.MaterialButton
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.databinding.DialogRemarkBinding

internal class RemarkNameConfirmListener(
    private val fragment: OtherCardFragment,
    private val userBean: UserInfo,
    private val binding: DialogRemarkBinding,
) : (MaterialButton) -> Unit {
    /**
     * The tapped button is unused. The remark text is read at tap time, so it reflects what was
     * typed into the dialog.
     */
    override fun invoke(it: MaterialButton) {
        fragment.mainViewModel.requestUpdateRemarkName(
            userBean,
            binding.remarkInput.text.toString()
        )
    }
}
