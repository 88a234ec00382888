/*
 * Builds a new TranslateAnimation on each call that moves a view down by 20% of its own height and
 * back, repeating forever at 500 ms per leg.
 */
package com.galvafen.miao.publish

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object SlideAnimationFactory : () -> TranslateAnimation {
    override fun invoke(): TranslateAnimation =
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f).apply {
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            duration = 500
        }

}
