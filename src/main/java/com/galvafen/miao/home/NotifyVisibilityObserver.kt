package com.galvafen.miao.home

import androidx.core.view.isVisible

class NotifyVisibilityObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.binding.flNotify.isVisible = !visible
    }
}
