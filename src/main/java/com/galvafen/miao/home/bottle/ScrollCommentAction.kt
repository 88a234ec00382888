/*
 * Scrolls the list to the work's comment item once, then sets commentDirty so later calls return
 * immediately.
 */
package com.galvafen.miao.home.bottle

class ScrollCommentAction(
    private val fragment: CommentListFragment,
    private val mode: BottleWorkViewMode,
) : () -> Unit {

    override fun invoke() {
        if (fragment.commentDirty) {
            return
        }
        val scrollItemByComment = mode.bottleWork.scrollItemByComment
        fragment.scrollToItem(scrollItemByComment)
        fragment.commentDirty = true
    }
}
