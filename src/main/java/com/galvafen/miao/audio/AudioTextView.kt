/*
 * Text view that shows a three-frame audio icon beside its text and animates it while the shared
 * player reports this view's URL as playing. Callers set currentUrl and call initLifeScope with a
 * lifecycle owner. After that, every SoundManager.playerStatus change either restarts a looping
 * coroutine that advances frameIndex every half second, or cancels it and leaves the icon on the
 * last frame. Clicks are forwarded to the onCLickListener lambda.
 */
package com.galvafen.miao.audio

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.views.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioTextView : AppCompatTextView {
    var lifecycleOwner: LifecycleOwner? = null

    sealed class Orientation {
        object START : Orientation()
        object END : Orientation()
    }

    /**
     * Changing side redraws at once, so the icon moves and switches set without waiting for a
     * status change.
     */
    var orientation: Orientation = Orientation.END
        set(value) {
            field = value
            updateDrawable()
        }

    /**
     * Each constructor draws the initial frame and routes clicks to onCLickListener. The listener
     * is read at click time, so it can be assigned later.
     */
    constructor(context: Context) : super(context) {
        updateDrawable()
        setOnClickListener {
            onCLickListener?.invoke()
        }
        currentUrl = ""
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        updateDrawable()
        setOnClickListener {
            onCLickListener?.invoke()
        }
        currentUrl = ""
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        updateDrawable()
        setOnClickListener {
            onCLickListener?.invoke()
        }
        currentUrl = ""
    }

    var onCLickListener: (() -> Unit)? = null

    var currentUrl: String = ""

    /**
     * True only when the player reports playing, the reported URL equals currentUrl, and
     * currentUrl is non-empty. Having no status yet counts as not playing.
     */
    private fun isCurrentUrlPlaying() =
            SoundManager
                    .playerStatus
                    .value
                    ?.let { audioPlayerStatus ->
                        audioPlayerStatus.isPlaying && audioPlayerStatus.url == currentUrl && currentUrl.isNotEmpty()
                    }
                    ?: false

    /**
     * START shows the white set on the left and END the normal set on the right, with the other
     * side cleared. A 16dp square bound is set on the frameIndex icon. A null drawable clears both
     * sides.
     */
    private fun updateDrawable() {
        val drawable = when (orientation) {
            Orientation.START -> RWrapper.getDrawable(whiteAudioIcons[frameIndex])
            Orientation.END -> RWrapper.getDrawable(audioIcons[frameIndex])
        }
        drawable?.apply {
            setBounds(
                    0,
                    0,
                    SizeUtils.dp2px(16f),
                    SizeUtils.dp2px(16f)
            )
        }
        setCompoundDrawables(
                when (orientation) {
                    Orientation.START -> drawable
                    Orientation.END -> null
                },
                null,
                when (orientation) {
                    Orientation.START -> null
                    Orientation.END -> drawable
                },
                null
        )
    }

    var animatorJob: Job? = null

    fun initLifeScope(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        val mediaPlayer by SoundManager.mediaPlayer
        val playerStatus = SoundManager.playerStatus
        playerStatus.observe(lifecycleOwner) {
            if (isCurrentUrlPlaying()) {
                // The previous job is cancelled first, so repeated playing updates never leave two
                // loops stepping the frames.
                animatorJob?.cancel()
                animatorJob = this.lifecycleOwner?.lifecycleScope?.launch {
                    do {
                        // Steps 0→1→2→0 over three icons, so from frameIndex 2 the next frame is
                        // 0. The loop ends only when the job is cancelled, here or by the owner's
                        // lifecycleScope.
                        if (frameIndex >= audioIcons.size - 1) {
                            frameIndex = 0
                        } else {
                            frameIndex++
                        }
                        updateDrawable()
                        delay(500L)
                    } while (true)
                }
            } else {
                animatorJob?.cancel()
                // Rests on the last frame, index 2, which is also the initial value of frameIndex.
                frameIndex = audioIcons.size - 1
                updateDrawable()
            }
        }
    }

    /**
     * Index into audioIcons or whiteAudioIcons. Both hold three entries, so one index serves
     * either orientation.
     */
    var frameIndex: Int = 2

    companion object {
        const val defaultIndex = 0
    }

    val audioIcons = arrayListOf(
            R.drawable.icon_audio_1,
            R.drawable.icon_audio_2,
            R.drawable.icon_audio_3
    )
    val whiteAudioIcons = arrayListOf(
            R.drawable.icon_audio_white_1,
            R.drawable.icon_audio_white_2,
            R.drawable.icon_audio_white_3
    )
}
