/*
 * Deferred panel actions selected by mode. Mode 0 animates the panel open to the cached keyboard
 * height. Mode 1 restores a collapsed panel to that height without animation. Any other value
 * returns the window to resize mode. PanelKeyboardHelper posts modes 0 and 1, and the lifecycle
 * observer posts mode 2.
 */
package com.galvafen.miao.input

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.WindowManager

class PanelRunnable(private val helper: PanelKeyboardHelper, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // 以动画把面板高度从0展开到缓存的键盘高度
                val layoutParams = helper.panelView.layoutParams
                val heightAnimator =
                    ValueAnimator.ofInt(0, PanelKeyboardHelper.getCachedKeyboardHeight()).setDuration(80)
                // The update listener writes every frame into this same layout params instance.
                heightAnimator.addUpdateListener(HeightAnimatorUpdateListener(layoutParams, helper, 1))
                heightAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Marks the panel as requested only once it reaches full height, which
                        // fires the helper's observer that switches the soft input mode.
                        helper.keyboardVisible.value = true
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                heightAnimator.start()
            }
            1 -> {
            //打开键盘会自动打开面板，如果面板高度为0且有缓存键盘高度，执行调整高度操作
            if (helper.getPanelHeight() == 0 && PanelKeyboardHelper.getCachedKeyboardHeight() > 0) {
                // The window is held in adjust-nothing mode while the height is applied, and then
                // switched to pan.
                helper.activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                val layoutParams = helper.panelView!!.layoutParams
                layoutParams.height = PanelKeyboardHelper.getCachedKeyboardHeight()
                helper.panelView!!.setLayoutParams(layoutParams)
                helper.activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
            else -> helper.setAdjustResize()
        }
    }
}
