package com.galvafen.miao.home.group

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.databinding.DialogGroupMuteConfirmBinding
import com.galvafen.miao.user.mine.level.DialogFragmentWithLayout

import com.blankj.utilcode.util.SPUtils

/**
 * Confirmation dialog for muting a group; the dismiss callback receives whether the confirm button
 * was pressed.
 */
class GroupMuteConfirmDialog : DialogFragmentWithLayout() {

    val noMoreConfirm = MutableLiveData(false)

    val layoutId = R.layout.dialog_group_mute_confirm

    var confirmed = false
    var dismissCallback: ((Boolean) -> Unit)? = null

    companion object

    override fun getLayoutRes(): Int? {
        return layoutId
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(confirmed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset on each view creation so a dismissal by back press or outside tap reports false.
        confirmed = false

        val binding = DialogGroupMuteConfirmBinding.bind(view)

        noMoreConfirm.observe(viewLifecycleOwner) {
            binding.ivCheck.setImageResource(
                if (it) R.drawable.icon_checked
                else R.drawable.icon_check
            )
        }

        binding.llCheck.setOnDelayClick {
            // Toggles the checkbox; a null value counts as unchecked.
            noMoreConfirm.value = !(noMoreConfirm.value ?: false)
        }

        binding.btnSure.setOnDelayClick {
            if (noMoreConfirm.value == true) {
                // The preference is written only when confirming with the box checked; cancelling
                // never stores it.
                SPUtils.getInstance().put("group_mute_no_more_confirm", true)
            }
            // Must be set before dismissing, because onDismiss reads it to call the callback.
            confirmed = true
            dismissAllowingStateLoss()
        }


    }


}
