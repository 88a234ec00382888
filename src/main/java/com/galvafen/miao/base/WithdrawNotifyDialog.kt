/*
 * Shows a withdrawal notice with the amount taken from the money argument. It dismisses itself
 * after a three-second countdown or when the root is tapped, and it sends a chat request when the
 * container is tapped. A SoundPool loads a sound resource and is released when the view lifecycle
 * reaches ON_DESTROY, so the pool does not outlive the view.
 */
package com.galvafen.miao.base

import android.media.SoundPool

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope

import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.databinding.DialogNotifyBinding
import com.galvafen.miao.home.MainPanel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawNotifyDialog: BaseViewBindingDialogFragment<DialogNotifyBinding>(DialogNotifyBinding::inflate) {

    override fun onViewBindingCreated(bind: DialogNotifyBinding) {
        val countDownSecond = 3
        // Dismiss automatically once the countdown reaches zero
        viewLifecycleOwner.lifecycleScope.launch {
            var countDownSecond = countDownSecond
            while (countDownSecond > 0) {
                delay(1000)
                countDownSecond -= 1
            }
            dismissAllowingStateLoss()
        }
        bind.root.setOnDelayClick {
            dismissAllowingStateLoss()
        }
        bind.llContainer.setOnDelayClick {
            lifecycleScope.launch {
                MainPanel.getInstance().emitChatRequest(
                    fromId = 0,
                    toId = 4619993495029760L
                )
            }
        }

        val soundPool = SoundPool.Builder().build()
        val soundId = soundPool.load(requireContext(), R.raw.sound_withdraw, 1)
        soundPool.setOnLoadCompleteListener(SoundLoadCompleteListener(soundId))
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) soundPool.release()
        })

        val money = arguments?.let {
            // The amount is read as a long in cents; Bundle.getLong returns 0 when the key is
            // absent.
            formatCents(it.getLong("money"), false)
        }
        bind.tvMoney.text = "¥$money"
    }

    override fun getTheme(): Int {
        return com.galvafen.base.R.style.dialog_notify
    }
}
