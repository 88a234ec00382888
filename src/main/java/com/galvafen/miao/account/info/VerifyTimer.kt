/*
 * Counts the label down from 60s to 1s once a second, then restores the retry text and re-enables
 * it.
 */
package com.galvafen.miao.account.info

import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.delay

internal suspend fun startVerifyTimer(
  tvSend: AppCompatTextView
) {
  var secondsLeft = 60
  while (secondsLeft > 0) {
    tvSend.text = "${secondsLeft}s"
    delay(1000)
    secondsLeft--
  }
  tvSend.text = "重新获取"
  tvSend.isClickable = true
  tvSend.alpha = 1.0f
}
