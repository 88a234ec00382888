/*
 * Shows a non-cancelable dialog that plays a short animation and then closes itself. show creates
 * the view, shows it through DialogWrapper, and sets onTimeEnd to dismiss that dialog id before it
 * calls the caller's callback. Attaching the view starts the animations, and the end of the star
 * animation schedules onTimeEnd one second later.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.galvafen.miao.databinding.ViewComplainSuccessBinding
import com.galvafen.views.DialogWrapper

class ComplainSuccessView : ConstraintLayout {
    private val binding = ViewComplainSuccessBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Grows the image to 1.6 times its size around its centre.
     */
    private val scaleAnim =
        ScaleAnimation(1f, 1.6f, 1f, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    private val rotateAnim =
        RotateAnimation(0f, -25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    var onTimeEnd: () -> Unit = {}

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passing true makes both child animations share the set's interpolator, and the 500 ms
        // duration applies to both of them.
        val animationSet = AnimationSet(true)
        animationSet.apply {
            addAnimation(scaleAnim)
            addAnimation(rotateAnim)
            repeatMode = Animation.REVERSE
            duration = 500L
        }
        binding.likeImage.startAnimation(animationSet)

        // Scales the star from nothing to twice its size; the 600 ms start offset makes it begin
        // after the 500 ms like animation, so it ends about 1000 ms after attach.
        val starAnim =
            ScaleAnimation(0f, 2f, 0f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        starAnim.duration = 400L
        starAnim.startOffset = 600L
        starAnim.repeatMode = Animation.REVERSE
        binding.starImage.startAnimation(starAnim)

        starAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // onTimeEnd is read when the animation ends, and by then show has replaced the
                // no-op, so the dialog closes about 2000 ms after attach.
                postDelayed(onTimeEnd, 1000)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
    }

    companion object {
        @JvmField
        val initialState: Int = 0

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            onTimeEnd: () -> Unit
        ) {
            val content = ComplainSuccessView(activity)
            val id = DialogWrapper.Builder(activity, content, cancelable = false)
                .show()
            content.onTimeEnd = {
                DialogWrapper.instance.dismiss(id)
                onTimeEnd()
            }
        }

        @JvmStatic
        fun showDefault(activity: FragmentActivity) = show(activity) {

        }
    }

}
