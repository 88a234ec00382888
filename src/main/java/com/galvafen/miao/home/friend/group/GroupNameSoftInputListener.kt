/*
 * Reacts to soft-keyboard height changes on the group creation screen: while the description is
 * being edited, it scrolls the form to the bottom once the keyboard opens; when the keyboard
 * closes, it validates the focused field's trimmed text.
 */
package com.galvafen.miao.home.friend.group

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.miao.databinding.ActivityGroupCreateBinding

class GroupNameSoftInputListener(val activity: GroupCreateActivity)
  : KeyboardUtils.OnSoftInputChangedListener {

  override fun onSoftInputChanged(height: Int) {
    // 弹起时滚动
    if (activity.viewModel.isEditingDesc) {
      // Heights from 5 to 9 count as neither open nor closed, so nothing happens for them.
      if (height >= 10) {
        activity.binding.scrollContainer.fullScroll(View.FOCUS_DOWN)
      }
    }

    // 收起时进行输入验证
    if (height <= 4) {
      // With the description focused this reads the description input, otherwise the name input.
      val tip = if (activity.viewModel.isEditingDesc) {
        activity.binding.descInput.text?.trim().toString()
      } else {
        activity.binding.nameInput.text?.trim().toString()
      }

      val model = activity.viewModel
      model.checkTextByFocus(tip)
    }
  }

}
