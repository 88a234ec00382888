/*
 * Ties the panel to the activity lifecycle. Stopping closes the panel board, and resuming restores
 * resize mode after 100 ms through PanelRunnable mode 2.
 */
package com.galvafen.miao.input

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PanelLifecycleObserver(private val helper: PanelKeyboardHelper) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            // onStop时收起面板
            helper.hiddenPanelBoard()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // 延迟恢复 resize 模式
            val runnable = PanelRunnable(helper, 2)
            helper.panelView.postDelayed(runnable, 100)
        }
    }

}
