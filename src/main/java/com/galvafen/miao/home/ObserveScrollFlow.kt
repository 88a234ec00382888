package com.galvafen.miao.home

private suspend fun MainActivity.observeScrollFlow() {
    // This suspends for as long as the scroll flow keeps emitting.
    MainPanel.getInstance().scrollFlow.collect(AddObserveCollector(this))
}
