/*
 * Sends both list gestures to one fragment: swipe-to-refresh calls loadData(true), and reaching
 * the list end calls loadData(false).
 */
package com.galvafen.miao.account.feedback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class FeedbackRefreshListener(private val fragment: FeedbackListFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {
    override fun onRefresh() {
        fragment.loadData(true)
    }

    override fun onLoadMore() {
        fragment.loadData(false)
    }
}
