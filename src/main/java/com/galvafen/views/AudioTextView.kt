/*
 * TextView that draws one of three audio icons beside its text and plays a URL through a supplied
 * MediaPlayer when clicked. onClickAudio must be called first: it stores the player, shows the
 * last icon and installs the click listener. A click stops a playing player; otherwise it resets
 * the player, loads the URL and prepares it asynchronously. Once prepared, an AudioIconTimer is
 * started for the clip's duration. The timer advances index and calls updateIcon, and it stops the
 * player at the end. Orientation picks both the side and the icon set.
 */
package com.galvafen.views

import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.wrapper.RWrapper

class AudioTextView : AppCompatTextView {
    private var timer: CountDownTimer? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Invoked on every click, before the play or stop handling.
     */
    var onCLickListener: (() -> Unit)? = null


    // starts on the last icon
    var index = 2

    /**
     * Public so AudioIconTimer can wrap index by its size.
     */
    val audioIcons = arrayListOf(R.drawable.icon_audio_1, R.drawable.icon_audio_2, R.drawable.icon_audio_3)
    private val audioIconsWhite = arrayListOf(R.drawable.icon_audio_white_1, R.drawable.icon_audio_white_2, R.drawable.icon_audio_white_3)

    sealed class Orientation {
        object START : Orientation()
        object END : Orientation()
    }

    var orientation: Orientation = Orientation.END
        set(value) {
            field = value
            updateIcon()
        }

    constructor(context: Context) : super(context) {
        updateIcon()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        updateIcon()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        updateIcon()
    }

    /**
     * index must stay within 0..2, since both icon lists hold three entries. START draws a white
     * icon at the start side, and END draws a normal icon at the end side. The icon is always 16dp
     * square.
     */
    fun updateIcon() {
        val drawable = RWrapper.getDrawable(if (orientation is Orientation.START) audioIconsWhite[index] else audioIcons[index])
        drawable?.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
        val startDrawable = if (orientation is Orientation.START) drawable else null
        val endDrawable = if (orientation is Orientation.END) drawable else null
        setCompoundDrawables(startDrawable, null, endDrawable, null)
    }

    fun onClickAudio(url: String, mediaPlayer: MediaPlayer) {
        this.mediaPlayer = mediaPlayer
        if (url.isEmpty()) {
            LogUtils.e("音频地址错误")
            return
        }
        timer?.cancel()
        // With three icons this sets index 2, the same icon shown at construction.
        index = audioIcons.size - 1
        updateIcon()
        setOnClickListener {
            onCLickListener?.invoke()
            this.mediaPlayer?.apply {
                if (isPlaying) {
                    stop()
                } else {
                    runCatching {
                        stop()
                        reset()
                        setDataSource(url)
                        setOnPreparedListener {
                            timer?.cancel()
                            // The duration is only known after preparation, so the timer is
                            // created here; its millisecond length is passed directly.
                            timer = AudioIconTimer(this@AudioTextView, this, duration.toLong())
                            timer?.start()
                            it?.start()
                        }
                        setOnCompletionListener { stop() }
                        prepareAsync()
                        index = audioIcons.size - 1

                        timer?.cancel()
                    }.onSuccess { index = 0 }.onFailure { LogUtils.e(it) }
                }
            }
        }
    }
}
