package com.galvafen.miao.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectToastFlow(activity: MainActivity) {
    MainPanel.getInstance().toastFlow.collectLatest {
        activity.binding.pager.setCurrentItem(activity.binding.pager.currentItem + 1, true)
    }
}
