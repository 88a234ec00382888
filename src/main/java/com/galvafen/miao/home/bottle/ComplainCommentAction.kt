/*
 * Starts a complaint about a comment. A complaint against the user's own comment is refused with a
 * snackbar. For anyone else's comment, a complaint dialog opens showing the author's name and the
 * comment text, and the item the user picks goes to ComplainRequester, which also receives a
 * CommentComplainAction.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.extension.showDarkSnackbar

class ComplainCommentAction(
    private val fragment: CommentListFragment,
    private val comment: CommentBean
) : () -> Unit {

    override fun invoke() {
        if (comment.userInfo?.isSelf == true) {
            // If the fragment has no view at this point, no snackbar is shown.
            fragment.view?.showDarkSnackbar("很遗憾，目前无法${CommentListFragment.getComplainLabel()}自己")
        } else {
            // The same isConvoy value is passed to both the requester and the
            // CommentComplainAction, so they work from one reading of it.
            val isConvoy = UserInfoManager.getInstance().currentUserInfo?.isConvoy.booleanOrFalse()
            val detail = "${comment.userInfo?.name}: ${comment.getContent()}"
            val params = ComplainReq(commentId = comment.id.longOrZero())
            ComplainDialogView.showDialog(
                activity = fragment.requireActivity(),
                content = detail,
                onClickItem = ComplainRequester(params, fragment, isConvoy, CommentComplainAction(isConvoy, fragment, comment))
            )
        }
    }
}
