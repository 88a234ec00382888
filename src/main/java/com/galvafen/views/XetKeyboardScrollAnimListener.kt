/*
 * Implements XEditText.KeyboardLayoutListener with a location array and a Rect, both exposed to
 * Java as plain fields through @JvmField, plus two private factories that build animation
 * listeners for scrolling up and down.
 */
package com.galvafen.views

import android.graphics.Rect
import android.view.animation.Animation

class XetKeyboardScrollAnimListener: XEditText.KeyboardLayoutListener {
    @JvmField
    var location: IntArray? = null
    @JvmField
    var rect: Rect? = null
    override fun onKeyboardLayoutChanged() {
        // 每条路径最终都会抛出空指针异常
        if (location == null) {
            location = IntArray(2)
            throw NullPointerException()
        }
        if (rect == null) {
            rect = Rect()
            throw NullPointerException()
        }
        Rect()
        throw NullPointerException()
    }

    /**
     * Each call returns a new listener; only onAnimationEnd has a body.
     */
    private fun scrollUp(): Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            Rect()
            throw NullPointerException()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    }

    private fun scrollDown(): Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            throw NullPointerException()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

}
