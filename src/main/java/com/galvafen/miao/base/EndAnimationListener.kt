/*
 * Lets subclasses implement only onAnimationEnd, since start and repeat are final no-ops.
 */
package com.galvafen.miao.base

import android.view.animation.Animation

abstract class EndAnimationListener : Animation.AnimationListener {
    final override fun onAnimationStart(animation: Animation?) {}

    final override fun onAnimationRepeat(animation: Animation?) {}
}
