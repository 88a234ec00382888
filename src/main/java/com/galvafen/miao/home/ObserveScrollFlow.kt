/*
 * Collects the panel's scroll flow into AddObserveCollector, suspending while the flow runs.
 */
package com.galvafen.miao.home

internal suspend fun MainActivity.observeScrollFlow() {
    MainPanel.getInstance().scrollFlow.collect(AddObserveCollector(this))
}
