package com.galvafen.miao.user.mine

import android.os.CountDownTimer
import com.galvafen.base.refresh
import com.galvafen.base.toTimeText

/**
 * The second constructor argument is the total time left in milliseconds; ticks come every 1000
 * ms.
 */
class CountTimer(
    private val viewModel: ActiveCodeViewModel,
    countDownInterval: Long
) : CountDownTimer(countDownInterval, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, 90061000 ms is 90061 s, which gives 1 day, 1 h, 1 min and 1 s.
        val totalSeconds = millisUntilFinished / 1000
        val seconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        val hours = (totalMinutes / 60) % 24
        // Once at least a day remains, seconds are dropped and days take their place, so three
        // units are always shown.
        val day = (totalMinutes / 60) / 24
        // A zero minute value is shown as one minute
        var theMinutes = minutes
        if (theMinutes == 0L) theMinutes = 1
        if (day > 0) {
            viewModel.timeUnitsLiveData.value = arrayListOf(
                TimeUnitItem(
                    day.toInt().toTimeText(),
                    "天"
                ),
                TimeUnitItem(
                    hours.toInt().toTimeText(),
                    "时"
                ),
                TimeUnitItem(
                    theMinutes.toInt().toTimeText(),
                    "分"
                )
            )
        } else {
            viewModel.timeUnitsLiveData.value = arrayListOf(
                TimeUnitItem(
                    hours.toInt().toTimeText(),
                    "时"
                ),
                TimeUnitItem(
                    theMinutes.toInt().toTimeText(),
                    "分"
                ),
                TimeUnitItem(
                    seconds.toInt().toTimeText(),
                    "秒"
                )
            )
        }
    }

    override fun onFinish() {
        // Resets to the zero placeholder; the refresh makes observers fire again even when that
        // same list is already set.
        viewModel.timeUnitsLiveData.value = viewModel.timeUnits
        viewModel.timeUnitsLiveData.refresh()
        // Reloads the info so a new deadline can start another countdown.
        viewModel.loadChitActiveInfo()
        viewModel.countTimer?.cancel()
        viewModel.countTimer = null
    }
}
