/*
 * Maps a PagingDataAdapter's load states onto FooterAdapter's footer state and also exposes those
 * load states as a Flow. The footer's retry action calls pagerAdapter.retry(). A listener
 * registered at construction picks one state for each update by checking the branches in order.
 */
package com.galvafen.views.recycleview

import android.util.Log
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PagerFooterAdapter(
    private val pagerAdapter: PagingDataAdapter<*,*>,
    noMoreText: String? = null,
    emptyHint: String? = null
) :
    FooterAdapter(emptyHint, noMoreText, { pagerAdapter.retry() }) {

    init {
        pagerAdapter.addLoadStateListener { loadState ->
            Log.d("FooterAdapter", " state update  with: loadState = ${loadState}")
            // Errors win first; EMPTY then needs a finished source refresh, the end of pages and
            // zero items. For example, reaching the end with 5 items gives NO_MORE.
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
            this.state = state
        }
    }

    companion object {

    }
}

//监听Footer变化
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.statusFlow(): Flow<CombinedLoadStates> =
    callbackFlow {
        // trySendBlocking waits for buffer room rather than dropping an update.
        val listener: (CombinedLoadStates) -> Unit = {
            trySendBlocking(it)
        }
        addLoadStateListener(listener)
        // Cancelling the collector removes the listener, so it stays registered only while the
        // flow is collected.
        awaitClose {
            removeLoadStateListener(listener)
        }
    }

