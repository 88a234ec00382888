/*
 * A load-state callback, typed as a function of CombinedLoadStates, that holds a
 * CommentEmptyAdapter.
 */
package com.galvafen.miao.home.bottle

import androidx.paging.CombinedLoadStates

internal class CommentEmptyAdapterLoadStateListener(
    private val adapter: CommentEmptyAdapter
) : (CombinedLoadStates) -> Unit {
    override fun invoke(it: CombinedLoadStates) {
        throw NullPointerException()
    }
}
