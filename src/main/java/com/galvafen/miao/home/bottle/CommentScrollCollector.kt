/*
 * Reacts to each emitted comment for a work by scrolling the comment list to it. If the adapter's
 * current snapshot does not hold that comment, it stores the comment on the view model's bottle
 * work, marks a scroll as pending and refreshes the adapter instead.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.miao.home.CommentWithWorkId
import kotlinx.coroutines.flow.FlowCollector

class CommentScrollCollector(private val fragment: CommentListFragment, private val viewModel: BottleWorkViewMode) : FlowCollector<CommentWithWorkId> {
    override suspend fun emit(value: CommentWithWorkId) {
        val work = fragment.getBottleWork() ?: return
        val workId = work.id
        // Emissions for another work, or arriving while the shown work has no id, are dropped.
        if (workId == null || value.workId != workId) {
            return
        }
        val comment = value.comment
        // A null comment keeps index at -1, so it takes the refresh branch with a null target.
        var index = -1
        if (comment != null) {
            index = fragment.commentAdapter.snapshot().indexOfFirst { it?.id == comment.id }
        }
        if (index >= 0) {
            fragment.scrollToItem(comment)
        } else {
            // The comment is not loaded yet: remember it and reload so the list can scroll to it afterwards
            viewModel.bottleWork.scrollItemByComment = comment
            fragment.commentDirty = false
            fragment.scrollPending = true
            fragment.commentAdapter.refresh()
        }
    }
}
