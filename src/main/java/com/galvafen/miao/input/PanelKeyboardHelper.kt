/*
 * Coordinates a custom panel view with the soft keyboard for one activity. It switches the window
 * between resize and pan modes, keeps the panel sized to the last keyboard height stored in shared
 * preferences, and animates the panel open and closed. A global layout listener feeds keyboard
 * state and height into keyboardShown. keyboardVisible records that the panel board itself was
 * requested. panelVisible is derived from both and is false only when neither holds.
 * panelAnimating suppresses keyboard-driven updates during height changes. Each construction
 * registers its own lifecycle observer, layout listener and edit text click listener.
 */
package com.galvafen.miao.input

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.base.SingleLiveData

class PanelKeyboardHelper(
    val activity: FragmentActivity,
    val panelView: View,
    val editText: EditText
) {

    companion object {
        /**
         * Returns the stored keyboard height when it is above 400, otherwise half the app screen
         * height; e.g. a stored 300 on a 2000 screen yields 1000.
         */
        fun getCachedKeyboardHeight(): Int {
            val defaultHeight = ScreenUtils.getAppScreenHeight() / 2
            val height = SPStaticUtils.getInt("keyCacheKeyboardHeight", defaultHeight)
            return if (height > 400) height else ScreenUtils.getAppScreenHeight() / 2
        }
    }

    /**
     * Latest keyboard state reported by the layout listener.
     */
    var keyboardShown = false
    /**
     * True while a height change is in progress; the layout callback skips panel restore and
     * visibility notifications while it is set.
     */
    var panelAnimating = false
    /**
     * True when the panel board is shown in place of the keyboard; its observer switches the soft
     * input mode whenever it changes.
     */
    val keyboardVisible = SingleLiveData(false)
    /**
     * Derived from isPanelShown and only written when the value actually changes.
     */
    val panelVisible = SingleLiveData(false)
    /**
     * One shared instance, so postDelayed and removeCallbacks refer to the same task.
     */
    val restorePanelRunnable = PanelRunnable(this, 1)

    /**
     * Told whether the panel, rather than the keyboard, is being shown; defaults to a no-op.
     */
    var onPanelVisible: (visible: Boolean) -> Unit = {}

    /**
     * Views where an ACTION_DOWN does not close the panel; see handleOutsideTouch.
     */
    val touchTargets = ArrayList<View>()

    init {
        val observer = PanelLifecycleObserver(this)
        // Starts in resize mode so the layout shrinks around the keyboard.
        setAdjustResize()
        activity.lifecycle.addObserver(observer)
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardChangeListener(activity) { keyboardShown, keyboardHeight ->
                this.keyboardShown = keyboardShown
                // A zero height is ignored, so a hidden keyboard never overwrites the cache.
                if (keyboardHeight > 0 && keyboardHeight != getCachedKeyboardHeight()) {
                    //键盘高度与缓存不同时，同步面板高度
                    val cachedHeight =
                        SPStaticUtils.getInt("keyCacheKeyboardHeight", ScreenUtils.getAppScreenHeight() / 4)
                    // Heights of 400 or less are neither applied to the panel nor cached.
                    if (keyboardHeight != cachedHeight && keyboardHeight > 400) {
                        val layoutParams = panelView.layoutParams
                        layoutParams.height = keyboardHeight
                        panelView.layoutParams = layoutParams
                    }
                    //记录键盘高度
                    if (keyboardHeight > 400) {
                        SPStaticUtils.put("keyCacheKeyboardHeight", keyboardHeight)
                    }
                }
                // Keyboard up and not animating: a panel at least as tall as the cached height
                // switches the window to pan. A collapsed panel gets restorePanelRunnable posted
                // after 400 ms. In both cases listeners hear that the panel is not the visible
                // board.
                if (keyboardShown && !panelAnimating) {
                    if (getPanelHeight() != 0) {
                        if (getPanelHeight() >= getCachedKeyboardHeight()) {
                            resizeWithPanel()
                        }
                    } else {
                        if (isPanelShown()) {
                            // 面板高度为0，延迟恢复面板高度
                            panelView.postDelayed(restorePanelRunnable, 400)
                        } else {
                            panelView.removeCallbacks(restorePanelRunnable)
                        }
                    }
                    onPanelVisible.invoke(false)
                } else {
                    // 取消延迟恢复；面板有高度且不在动画中时通知面板可见
                    panelView.removeCallbacks(restorePanelRunnable)
                    // A panel that still has height reports itself visible, unless a height
                    // animation is running.
                    if (getPanelHeight() > 0) {
                        if (!panelAnimating) {
                            onPanelVisible.invoke(true)
                        }
                    }
                }
                // When the panel is no longer shown, panelAnimating is cleared; this ends the
                // block set in hiddenPanelBoard.
                val panelShown = isPanelShown()
                if (panelVisible.value != panelShown) {
                    panelVisible.value = panelShown
                    if (!panelShown) {
                        panelAnimating = false
                    }
                }
            })
        // Panel requested: pan mode keeps the window from resizing under the panel; otherwise
        // resize mode returns.
        keyboardVisible.observe(activity) { visible ->
            if (visible == true) {
                if (activity.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
                    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
            } else {
                setAdjustResize()
            }
            val panelShown = isPanelShown()
            if (panelVisible.value != panelShown) {
                panelVisible.value = panelShown
                if (!panelShown) {
                    panelAnimating = false
                }
            }
            // Listeners are notified only after the soft input mode has been switched.
            onPanelVisible.invoke(visible == true)
        }
        //编辑框点击，显示键盘
        editText.setOnClickListener(ViewClickHandler(this, 1))
    }

    /**
     * Checks the current mode first, so the same mode is not set again.
     */
    private fun resizeWithPanel() {
        if (activity.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * Uses the larger of the laid-out and measured heights, so a height set but not yet laid out
     * still counts; e.g. height 0 and measured 700 gives 700.
     */
    fun getPanelHeight(): Int {
        val layoutHeight = panelView.height
        val measureHeight = panelView.measuredHeight
        return if (layoutHeight < measureHeight) measureHeight else layoutHeight
    }

    /**
     * True when the keyboard is up or the panel board was requested.
     */
    fun isPanelShown(): Boolean {
        return keyboardShown || keyboardVisible.value == true
    }

    fun setAdjustResize() {
        if (activity.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * 主动显示面板
     */
    fun showPanelBoard() {
        // The keyboard is hidden first, before the panel is opened in its place.
        KeyboardUtils.hideSoftInput(activity)
        // 面板高度为0时，延迟后以动画展开面板
        if (getPanelHeight() == 0) {
            // A collapsed panel expands from 0 after 80 ms through PanelRunnable mode 0, which
            // sets keyboardVisible when its animation ends. A panel that still has height is
            // simply marked visible.
            val runnable = PanelRunnable(this, 0)
            panelView.postDelayed(runnable, 80)
        } else {
            keyboardVisible.value = true
        }
    }

    /**
     * 关闭面板，使用调用通知更新关联视图状态
     */
    fun hiddenPanelBoard() {
        // Drops any pending restore, so the panel is not reopened after closing.
        panelView.removeCallbacks(restorePanelRunnable)
        // 清除键盘焦点，收缩高度（动画消失）
        editText.clearFocus()
        KeyboardUtils.hideSoftInput(editText)
        // Animates only when the panel has height and the keyboard is down; otherwise the height
        // is cut to zero at once.
        if (getPanelHeight() > 0 && !keyboardShown) {
            val layoutParams = panelView.layoutParams
            // An 80 ms shrink from the current height to 0; keyboardVisible becomes false in
            // onAnimationEnd.
            val heightAnimator = ValueAnimator.ofInt(getPanelHeight(), 0).setDuration(80)
            heightAnimator.addUpdateListener(HeightAnimatorUpdateListener(layoutParams, this, 0))
            heightAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    panelAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    panelAnimating = false
                    keyboardVisible.value = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    panelAnimating = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            heightAnimator.start()
        } else {
            val layoutParams = panelView.layoutParams
            layoutParams.height = 0
            panelView.layoutParams = layoutParams
            // panelAnimating is set only while the panel is marked visible and stays true until
            // the layout listener sees the panel hidden, which blocks keyboard handling in between.
            panelAnimating = panelVisible.value == true
            keyboardVisible.value = false
        }
    }

    /**
     * 按下时若不在任何目标视图内，则关闭面板
     */
    fun handleOutsideTouch(ev: MotionEvent?) {
        // Null events are ignored.
        if (ev == null) return
        // Only ACTION_DOWN is checked; moves and ups never close the panel.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            for (touchTarget in touchTargets) {
                val location = intArrayOf(0, 0)
                // Target bounds come from window coordinates and are compared with the event's x
                // and y; points exactly on an edge count as outside.
                touchTarget.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val right = left + touchTarget.width
                val bottom = top + touchTarget.height
                if ((ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)) {
                    return
                }
            }
            // Reached when no target contains the touch, including when touchTargets is empty.
            hiddenPanelBoard()
        }
    }
}
