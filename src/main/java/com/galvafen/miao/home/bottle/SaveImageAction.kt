/*
 * Saves a comment's attached image. It converts the stored object id with transferOssUrl, then
 * calls saveImage on the main thread in the activity's scope, passing both the converted and the
 * original URL.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.maozhua.api.bean.CommentBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveImageAction(
    private val comment: CommentBean,
    private val fragment: CommentListFragment
) : () -> Unit {

    override fun invoke() {
        comment.commentMedia?.objectId?.let { originUrl ->
            fragment.activity?.also {
                val url = originUrl.transferOssUrl()
                it.lifecycleScope.launch(Dispatchers.Main) {
                    saveImage(it, url, originUrl)
                }
            }
        }
    }
}
