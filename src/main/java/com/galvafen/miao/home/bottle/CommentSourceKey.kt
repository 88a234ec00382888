/*
 * Paging key that pairs a pull direction with the comment to pull from.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.CommentBean

data class CommentSourceKey(
    val pullType: Int, // 拉取方向：1、0（向两处）、-1
    val specialItem: CommentBean?,
) {
    companion object {
        const val TAG = "CommentSourceKey"
    }
}
