package com.galvafen.miao.home

import com.galvafen.miao.message.MessageManager
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectRefreshFlow(activity: MainActivity) {
    MessageManager.refreshFlow.collectLatest {
        activity.runWhenScrollIdle(CardManagerRefreshTask(2))
    }
}
