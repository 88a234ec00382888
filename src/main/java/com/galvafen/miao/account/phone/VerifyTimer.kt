/*
 * Counts down 60 seconds after a code is sent. While codeSent holds, it mirrors the whole seconds
 * remaining into countdownSeconds, and it clears codeSent when time runs out.
 */
package com.galvafen.miao.account.phone

import android.os.CountDownTimer
import com.galvafen.miao.base.booleanOrFalse

class VerifyTimer(private val activity: VerifyPhoneActivity) : CountDownTimer(60 * 1000L, 200L) {

    override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished == 0L) return
        // Ticks arrive every 200 ms. For example, 45800 ms left gives 45800 / 1000 = 45 seconds.
        if (activity.binding.codeSent.booleanOrFalse()) {
            activity.binding.countdownSeconds = millisUntilFinished / 1000
        }
    }

    override fun onFinish() {
        activity.binding.codeSent = false
    }

}
