/*
 * Asks a user who has not yet chosen a talk mode to pick one, and returns the choice to a
 * suspending caller. showIfNeed refreshes the simple user info first, then either resumes at once
 * with null or shows the dialog and resumes from its dismiss listener. Tapping a panel only
 * updates the bound selectionState, while the confirm button copies it into selected and dismisses
 * the dialog, which completes the waiting coroutine.
 */
package com.galvafen.miao.dialog

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.resumeIfActive
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.databinding.DialogMessageConfigBinding
import com.galvafen.miao.other.AnalyseManager
import kotlinx.coroutines.suspendCancellableCoroutine

class MessageConfigDialog(globalContext: Context) : BaseDialog<DialogMessageConfigBinding, Int>(globalContext, 0) {

    companion object {

        suspend fun showIfNeed(context: Context): Int? {
            AccountWrapper.instance.loadSimpleUserInfo()
            return suspendCancellableCoroutine {
                // Any mode other than 0, including the null given by missing user info, skips the
                // dialog and yields null.
                if (UserInfoManager.instance.currentUserInfo?.talkMode != 0) {
                    it.resumeIfActive(null)
                    return@suspendCancellableCoroutine
                }
                // 未设置过
                val dialog = MessageConfigDialog(context)
                dialog.setOnDismissListener { _ ->
                    it.resumeIfActive(dialog.selected)
                }
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_show_selector_page", null)
                }
                dialog.show()
            }
        }

    }

    var selected: Int? = null

    init {
        val inflated = DialogMessageConfigBinding.inflate(layoutInflater)
        bindView(inflated)
        val padding = SizeUtils.dp2px(24f)
        decorViewWindowPadding(padding, padding, padding, padding)
        canceledOnTouchOutside(false)
        canceledCancelable(false)
    }

    override fun init() {
        // On the showIfNeed path this starts at 0, so confirming without tapping a panel yields 0,
        // while tapping the left panel and then confirming yields 2.
        binding?.selectionState = UserInfoManager.instance.currentUserInfo?.talkMode
        binding?.panelRight?.setOnClickListener {
            binding?.selectionState = 1
        }

        binding?.panelLeft?.setOnClickListener {
            binding?.selectionState = 2
        }
        binding?.confirmButton?.setOnDelayClick {
            // 确定
            selected = binding?.selectionState
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }

}
