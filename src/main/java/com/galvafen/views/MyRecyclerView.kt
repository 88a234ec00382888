/*
 * A vertical RecyclerView laid out bottom-up, with item 0 at the bottom and item animations off,
 * that can call a load-more callback while scrolling. Paging is driven by two shared flags:
 * moreData says another page exists, and requesting blocks loads while one is in flight. The
 * scroll listener sets requesting itself, so the caller must clear it when the page arrives.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class MyRecyclerView : RecyclerView {
    // 是否还有更多数据
    var moreData = true

    // 标识符，防止多次请求
    var requesting = true

    constructor(context: Context) : super(context) {
        // 防止抖动
        itemAnimator = null
        // Set after super, so this overrides any layout manager given in XML; every constructor
        // repeats this setup.
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            reverseLayout = true
            stackFromEnd = true
        }
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 防止抖动
        itemAnimator = null
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            reverseLayout = true
            stackFromEnd = true
        }
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        // 防止抖动
        itemAnimator = null
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            reverseLayout = true
            stackFromEnd = true
        }
    }

    /**
     * 监听滑动，接近列表末尾时加载更多
     * @param onLoadMore 加载更多回调
     */
    fun setListMoreListener(onLoadMore: () -> Unit) {
        // The adapter must already be set, or nothing is added; each later call adds one more
        // listener.
        if(adapter == null){
            return
        }
        addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                /**
                 * 剩余未展示item个数的阈值
                 */
                val threshold = 6

                val loadMore = onLoadMore

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // 获取最后一项展示的item下标
                    val lastVisibleItem = when (recyclerView.layoutManager) {
                        is LinearLayoutManager -> (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        is GridLayoutManager -> (recyclerView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                        else -> 99
                    }
                    // 当未展示的item个数小于自定义的阈值，自动请求下一页数据
                    if ((recyclerView.adapter?.itemCount ?: 0) - lastVisibleItem <= threshold && moreData && !requesting) {
                        // 修改标记，防止重复请求
                        if (canScrollVertically(-1)) {
                            // Reached when itemCount minus the last fully visible position is at
                            // most 6 (20 items with position 15 shown gives 5), and only while
                            // moreData is true, requesting is false and the view can still scroll
                            // up; raising requesting first stops later scroll events from loading
                            // again.
                            requesting = true
                            loadMore()
                        }
                    }
                }
            })

    }
}
