package com.galvafen.miao.home

import android.animation.Animator
import androidx.core.view.isVisible

/**
 * Handles show/hide requests for the bottom view and animates it by a slide of its own height.
 */
class PanelVisibilityHandler(private val activity: MainActivity): (Boolean) -> Unit {
    private var animating = false
    private var pending: Boolean? = null

    override fun invoke(show: Boolean) {
        if (animating) {
            pending = show
            return
        }
        // A request matching the current visibility returns early, so no second slide stacks on
        // the first.
        if (show == (activity.binding.fcvBottomView.isVisible)) {
            return
        }
        val view = activity.binding.fcvBottomView
        // Slide the bottom view by its own height, then settle its final visibility
        val translationY = if (view.isVisible) view.height.toFloat() else -view.height.toFloat()
        // Made visible before animating so a slide-in can be seen; hiding takes effect only when
        // the animation ends.
        view.isVisible = true
        animating = true
        view.animate()
            .translationYBy(translationY)
            .setDuration(80L)
            .setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view.isVisible = show
                        animating = false
                        pending?.let {
                            pending = null
                            invoke(it)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            .start()
    }
}
