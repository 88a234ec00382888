/*
 * Applies each frame of an integer height animation to the helper's panel view. It writes the
 * shared layout params back to the view so the view lays out again.
 */
package com.galvafen.miao.input

import android.animation.ValueAnimator
import android.view.ViewGroup

class HeightAnimatorUpdateListener(
    private val params: ViewGroup.LayoutParams,
    private val panelHelper: PanelKeyboardHelper,
    private val mode: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animator must be created with ofInt, or this cast fails.
                params.height = animation.animatedValue as Int
                panelHelper.panelView.layoutParams = params
            }
            1 -> {
                params.height = animation.animatedValue as Int
                panelHelper.panelView!!.layoutParams = params
            }
        }
    }
}
