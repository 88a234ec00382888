/*
 * Turns a block request into a no-argument callback by launching BlockUserAction in the fragment's
 * view-lifecycle scope, so the call is cancelled when that view is destroyed.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.miao.base.netExceptionHandler
import kotlinx.coroutines.launch

class BlockUserLauncher(
    private val comment: CommentBean,
    private val fragment: CommentListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch(netExceptionHandler) {
            BlockUserAction(comment, fragment).block()
        }
    }
}
