/*
 * Click listener whose target type depends on mode. Mode 1 treats the target as a
 * PanelKeyboardHelper and brings up the keyboard for its edit text. Mode 0 treats it as an
 * AitDemoActivity and opens the friend selection dialog. Other modes do nothing.
 */
package com.galvafen.miao.input

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.miao.publish.selectFriends.SelectFriendsDialogFragment

class ViewClickHandler(target: Any, private val mode: Int) : View.OnClickListener {

    val target = target

    override fun onClick(v: View?) {
        when (mode) {
            1 -> {
                // 面板未显示时恢复 resize 模式
                val helper = target as PanelKeyboardHelper
                if (helper.panelVisible.value == false) {
                    helper.setAdjustResize()
                }
                // If the keyboard is already up, focus is not requested again.
                if (helper.keyboardShown) {
                    return
                }
                // Focusability is forced on before requesting focus, so showSoftInput has a
                // focused view to target.
                helper.editText.isFocusable = true
                helper.editText.isFocusableInTouchMode = true
                helper.editText.requestFocus()
                KeyboardUtils.showSoftInput(helper.editText)
            }

            0 -> {
                // For mode 0 the target must be an AitDemoActivity, otherwise this cast throws.
                val activity = target as AitDemoActivity
                //示例代码方式弹出好友列表
                SelectFriendsDialogFragment.show(
                    activity.supportFragmentManager,
                    AitDemoSelectionHandler(activity)
                )
            }

            else -> {}
        }
    }


}
