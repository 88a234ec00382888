/*
 * Adds a comment's meme to the user's emoticons. If EmoticonManager already holds that id, it
 * shows a toast instead.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.CommentBean
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class SaveEmoticonAction(
    private val comment: CommentBean,
    private val fragment: CommentListFragment
) : () -> Unit {

    override fun invoke() {
        // Does nothing if the comment carries no meme id.
        comment.commentMedia?.memeId?.let { memeId ->
            if (EmoticonManager.getInstance().contains(memeId.toLong())) {
                ToastWrapper.showToast("表情已存在")
            } else {
                // Runs in the view-lifecycle scope, so collecting stops if the fragment's view is
                // destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException()) {
                    fragment.collectEmoticon(memeId.toLong())
                }
            }
        }
    }
}
