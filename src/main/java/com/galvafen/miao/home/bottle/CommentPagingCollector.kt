/*
 * Hands each PagingData page of comments to the fragment's commentAdapter through the suspending
 * submitData call.
 */
package com.galvafen.miao.home.bottle

import androidx.paging.PagingData
import com.galvafen.maozhua.api.bean.CommentBean

suspend fun submitComments(fragment: CommentListFragment, it: PagingData<CommentBean>) {
    fragment.commentAdapter.submitData(it)
}
