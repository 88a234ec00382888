/*
 * On every global layout pass, estimates the soft keyboard height from the window's visible frame
 * and reports the shown state to the input fragment. While the keyboard is shown, it sizes the
 * fragment container to match. It returns early once the fragment's binding is null.
 */
package com.galvafen.miao.input

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils

class InputLayoutListener(inputFragment: InputFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    private val inputFragment: InputFragment = inputFragment

    override fun onGlobalLayout() {
        val binding = inputFragment.binding
        if (binding == null) {
            return
        }
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        val rect = Rect()
        val root: View = binding.root
        root.getWindowVisibleDisplayFrame(rect)
        // Screen height minus the visible frame height; e.g. a 2400 screen with a 1500 visible
        // frame gives 900.
        val keyboardHeight: Int = screenHeight - (rect.bottom - rect.top)
        // A gap larger than a fifth of the screen counts as a keyboard, so 900 > 480 means shown;
        // smaller gaps are treated as no keyboard.
        val isKeyboardResized: Boolean = Math.abs(keyboardHeight) > screenHeight / 5
        inputFragment.onKeyboardShowChanged(isKeyboardResized)
        // 键盘高度减去系统栏高度，作为面板高度
        val height: Int =
            keyboardHeight - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight()
        // Container height is the keyboard height minus the status and navigation bars, e.g. 900 -
        // 80 - 120 = 700. It is only written when it differs, because each setLayoutParams
        // requests another layout pass.
        if (inputFragment.keyboardShown && binding.fragmentContainerView.getLayoutParams().height != height) {
            val layoutParams: ViewGroup.LayoutParams = binding.fragmentContainerView.getLayoutParams()
            layoutParams.height = height
            binding.fragmentContainerView.setLayoutParams(layoutParams)
        }
        Log.d(
            "InputFragment",
            StringBuilder().append("global layout change : ").append(screenHeight).append(" , ")
                .append(root.getHeight()).append(", ").append(rect.bottom - rect.top).append(", ")
                .append(keyboardHeight).append(" ").toString()
        )
    }

}
