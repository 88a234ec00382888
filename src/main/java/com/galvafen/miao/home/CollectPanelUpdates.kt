package com.galvafen.miao.home

import com.galvafen.miao.ads.mz.MzAdManager

internal suspend fun collectPanelUpdates() {
    // Suspends until the flow ends or the caller is cancelled; each update calls clickAdBack if
    // one is set.
    MainPanel.instance.updateFlow.collect {
        MzAdManager.getInstance().clickAdBack?.invoke()
    }
}
