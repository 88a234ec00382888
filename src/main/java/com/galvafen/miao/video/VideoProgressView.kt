package com.galvafen.miao.video

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvafen.miao.databinding.ViewVideoProgressBinding

/**
 * The full-screen video's progress bar: played and total time, a bar filled to the played share,
 * and a tap or drag on the bar that asks to seek there (milliseconds).
 */
class VideoProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = ViewVideoProgressBinding.inflate(LayoutInflater.from(context), this, true)
    private var durationMs = 0
    private var seekCallBack: ((Int) -> Unit)? = null

    init {
        @SuppressLint("ClickableViewAccessibility")
        binding.vProgressBg.setOnTouchListener { v, event ->
            if (durationMs > 0 && event.action == MotionEvent.ACTION_UP && v.width > 0) {
                val ms = (durationMs * (event.x / v.width).coerceIn(0f, 1f)).toInt()
                setProgress(ms)
                seekCallBack?.invoke(ms)
            }
            true
        }
    }

    fun setSeekCallBack(callBack: (Int) -> Unit) {
        seekCallBack = callBack
    }

    fun setDuration(ms: Int) {
        durationMs = ms
        binding.tvTotalTime.text = format(ms)
    }

    fun setProgress(ms: Int) {
        binding.tvCurrentTime.text = format(ms)
        val total = binding.vProgressBg.width
        if (durationMs > 0 && total > 0) {
            binding.vProgress.layoutParams = binding.vProgress.layoutParams.apply {
                width = (total.toLong() * ms.coerceIn(0, durationMs) / durationMs).toInt()
            }
        }
    }

    private fun format(ms: Int): String = "%02d:%02d".format(ms / 60000, ms / 1000 % 60)
}
