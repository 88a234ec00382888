/*
 * Ignores the string it receives and just calls the fragment's syncVideoPlayback.
 */
package com.galvafen.miao.home.bottle

class CommentVideoSyncAction(private val fragment: CommentListFragment) : (String) -> Unit {

    override fun invoke(value: String) {
        fragment.syncVideoPlayback()
    }
}
