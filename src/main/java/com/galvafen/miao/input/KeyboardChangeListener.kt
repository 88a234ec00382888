/*
 * On every layout pass, estimates the soft keyboard height and reports whether it is shown. It
 * must be registered on a ViewTreeObserver to receive calls.
 */
package com.galvafen.miao.input

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.miao.base.cachedNavBarHeight
import kotlin.math.abs

class KeyboardChangeListener(
    private val activity: FragmentActivity,
    private val keyboardChangedCallback: (Boolean, Int) -> Unit = { _, _ -> }
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        val window = activity.window
        val decorView = window.decorView
        decorView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = ScreenUtils.getScreenHeight()
        val currentScreenHeight = rect.bottom

        // 屏幕高度与可见区域底部的差值
        val keyboardHeight = screenHeight - currentScreenHeight

        // 判断键盘是否显示
        val isKeyboardVisible = abs(keyboardHeight) > screenHeight / 5

        // 扣除导航栏高度，负值取0
        val excludingNavBarHeight = keyboardHeight - cachedNavBarHeight
        // A gap of 900 with a nav bar of 126 reports 774, while a gap of 100 gives -26, which is
        // reported as 0.
        val finalKeyboardHeight = if (excludingNavBarHeight >= 0) excludingNavBarHeight else 0
        keyboardChangedCallback.invoke(isKeyboardVisible, finalKeyboardHeight)
    }

}
