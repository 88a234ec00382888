/*
 * A paging load-state listener that clears the empty row whenever loading has not finished with no
 * more pages. It notifies the removal only if the row was shown.
 */
package com.galvafen.views.recycleview

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class EmptyAdapterLoadStateListener(private val adapter: EmptyAdapter) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(state: CombinedLoadStates) {
        if (state.source.refresh is LoadState.NotLoading && state.append.endOfPaginationReached) {
            throw NullPointerException()
        } else {
            if (adapter.hasEmptyItem) {
                adapter.notifyItemRemoved(0)
            }
            adapter.hasEmptyItem = false
        }
    }
}
