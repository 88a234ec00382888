/*
 * Maps the tag of a picked bottom-menu item to one action for a single user: star, remark,
 * unfollow, block or report. A tag that matches none of these does nothing.
 */
package com.galvafen.miao.home.friend

import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.extension.showPullBlackDialog

class OperationMenuSelected(
    private val userBean: FollowUserBean?,
    private val fragment: FriendFragment
) :
    Function1<Any?, Unit> {

    override fun invoke(tag: Any?) {
        when (tag) {
            "star_target" -> {
                // This is skipped when the bean or its user is null.
                userBean?.user?.let {
                    fragment.friendViewModel.setStarTarget(it)
                }
            }

            "remark_name" -> {
                userBean?.user?.let { _userBean ->
                    fragment.remarkDialogLazy.value.binding?.let {
                        it.submit.setOnDelayClick(block = 
                            UpdateRemarkNameClick(
                                fragment,
                                _userBean,
                                it
                            )
                        )
                    }
                    // The dialog is prefilled with the current remark, or with empty text when
                    // there is none.
                    fragment.remarkDialogLazy.value.show(_userBean.remarkName ?: "")
                }
            }

            "cancelFollow" -> {
                // This runs even for a null bean.
                FriendStatusViewModel.changeFollow(fragment.statusViewModelLazy.value, userBean)
            }

            "black" -> {
                // Nothing happens while the fragment has no context. The name falls back to empty
                // text, and the block request is deferred to BlackFriendAction, which is passed to
                // the dialog.
                fragment.context?.apply {
                    showPullBlackDialog(
                        userBean?.user?.name ?: "",
                        BlackFriendAction(fragment, userBean)
                    )
                }
            }

            "report" -> {
                // requireActivity throws if the fragment is detached.
                ComplainDialogView.showDialog(
                    fragment.requireActivity(),
                    "",
                    ComplainDictHandler(fragment, userBean)
                )
            }
        }
    }

}
