package com.galvafen.miao.input

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.miao.publish.selectFriends.SelectFriendsDialogFragment

/**
 * A single click listener whose mode picks the behaviour, and target must match the mode's
 * expected type or the cast throws.
 */
class ViewClickHandler(target: Any, private val mode: Int) : View.OnClickListener {

    val target = target

    override fun onClick(v: View?) {
        when (mode) {
            1 -> {
                // 面板未显示时恢复 resize 模式
                val target1 = target as PanelKeyboardHelper
                // Only false resets the mode, so a null value leaves it unchanged.
                if (target1.panelVisible.value == false) {
                    target1.setAdjustResize()
                }
                // When the keyboard is already shown, the click does nothing more, which avoids
                // requesting focus again.
                if (target1.keyboardShown) {
                    return
                }
                target1.editText.isFocusable = true
                target1.editText.isFocusableInTouchMode = true
                target1.editText.requestFocus()
                KeyboardUtils.showSoftInput(target1.editText)
            }

            0 -> {
                val target1 = target as AitDemoActivity
                //示例代码方式弹出好友列表
                SelectFriendsDialogFragment.show(
                    target1.supportFragmentManager,
                    AitDemoSelectionHandler(target1)
                )
            }

            else -> {}
        }
    }


}
