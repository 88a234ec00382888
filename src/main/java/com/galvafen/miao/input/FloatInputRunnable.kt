/*
 * Posted task for the floating input screen. Mode 1 opens the panel board. Mode 0 either clicks
 * the edit text or opens the panel, depending on the wrapper's input type, and then sets the main
 * panel's list flag to true. Any other mode does nothing.
 */
package com.galvafen.miao.input

import com.galvafen.miao.databinding.ActivityFloatInputBinding
import com.galvafen.miao.home.MainPanel

class FloatInputRunnable(activity: FloatInputActivity, private val mode: Int) : Runnable {

    private val activity: FloatInputActivity = activity

    override fun run() {
        when (mode) {
            1 -> activity.keyboardHelper.showPanelBoard()
            0 -> {
                // 按输入类型点击输入框弹出键盘，或显示面板
                if (FloatInputWrapper.instance.inputType == 1) {
                    activity.binding.inputBar.editText
                        .callOnClick()
                } else if (FloatInputWrapper.instance.inputType == 2) {
                    activity.keyboardHelper.showPanelBoard()
                }
                MainPanel.getInstance().listLiveData.value = true
            }

            else -> {}
        }
    }
}
