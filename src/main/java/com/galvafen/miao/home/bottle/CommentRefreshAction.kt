/*
 * Refreshes the comment view by calling the fragment's sendLike, ignoring the argument.
 */
package com.galvafen.miao.home.bottle

class CommentRefreshAction(
    private val fragment: CommentListFragment,
) {
    suspend operator fun invoke(unit: Unit) {
        fragment.sendLike()
    }
}
