package com.galvafen.miao.account.password

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.galvafen.miao.components.CardInputBarView
import com.galvafen.miao.components.InputBarView
import com.galvafen.miao.databinding.ActivityPasswordSetBinding
import com.galvafen.miao.databinding.DialogRemarkBinding
import com.galvafen.miao.databinding.FragmentSearchBinding
import com.galvafen.miao.dialog.EdittextDialog
import com.galvafen.miao.dialog.MessageConfigDescDialog
import com.galvafen.miao.dialog.RemarkDialog
import com.galvafen.miao.dialog.TeenagerDialog

// Routes an editor action to the owner selected by kind
class EditorActionDispatcher(val target: Any, val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
        0 -> {
            val activity = target as ModifyPasswordActivity
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (activity.binding as ActivityPasswordSetBinding).btnConfirm.callOnClick()
                true
            } else {
                false
            }
        }
        1 -> CardInputBarView.handleEditorAction(target as CardInputBarView, v, actionId)
        2 -> InputBarView.handleEditorAction(target as InputBarView, v, actionId)
        3 -> EdittextDialog.handleEditorAction(target as EdittextDialog, v, actionId, event)
        4 -> MessageConfigDescDialog.onEditorAction(target as MessageConfigDescDialog, v, actionId, event)
        5 -> RemarkDialog.onEditorAction(target as DialogRemarkBinding, v, actionId, event)
        6 -> TeenagerDialog.onEditorAction(target as TeenagerDialog, v, actionId, event)
        else -> {
            val binding = target as FragmentSearchBinding
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.btnSearch.callOnClick()
                true
            } else {
                false
            }
        }
    }
}
