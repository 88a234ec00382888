package com.galvafen.views.recycleview

import android.util.Log
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

/**
 * Footer that maps the paging load states onto footer states; the retry button calls
 * pagerAdapter.retry().
 */
class PagerFooterAdapter(
    private val pagerAdapter: PagingDataAdapter<*,*>,
    noMoreText: String? = null,
    emptyHint: String? = null
) :
    FooterAdapter(noMoreText, emptyHint, { pagerAdapter.retry() }) {

    init {
        pagerAdapter.addLoadStateListener { loadState ->
            Log.d("FooterAdapter", " state update  with: loadState = ${loadState}")
            // The order matters: errors come first, then EMPTY, which needs a finished refresh,
            // the end reached and zero items; after that comes NO_MORE, then LOADING.
            val state = if (loadState.refresh is LoadState.Error) {
                State.ERROR
            } else if (loadState.append is LoadState.Error) {
                State.ERROR
            }else if(loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && pagerAdapter.itemCount < 1){
                State.EMPTY
            }else if (loadState.append.endOfPaginationReached) {
                State.NO_MORE
            } else if (loadState.append is LoadState.Loading) {
                State.LOADING
            } else {
                State.IDLE
            }
            updateState(state)
        }
    }

    companion object {

    }
}
