package com.galvafen.miao.home.message

import com.chad.library.adapter.base.listener.OnLoadMoreListener

/** The message list asks for its next page when the list reaches its end. */
class LoadMoreRequester(private val fragment: MessageFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.loadData(false)
    }
}
