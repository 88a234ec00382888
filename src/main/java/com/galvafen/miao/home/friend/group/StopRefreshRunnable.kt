/*
 * Hides the given layout's refresh indicator each time it runs.
 */
package com.galvafen.miao.home.friend.group

import com.galvafen.miao.components.MySwipeRefreshLayout

class StopRefreshRunnable(val refreshLayout: MySwipeRefreshLayout) : Runnable {

    override fun run() {
        refreshLayout.isRefreshing = false
    }
}
