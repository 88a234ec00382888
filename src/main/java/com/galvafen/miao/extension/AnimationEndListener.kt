/*
 * Implements Animation.AnimationListener; the start and repeat callbacks are empty, so only the
 * end callback does anything.
 */
package com.galvafen.miao.extension

import android.view.animation.Animation

class AnimationEndListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
