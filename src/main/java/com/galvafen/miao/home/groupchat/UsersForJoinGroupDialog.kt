/*
 * Dialog for inviting friends into a group. The caller sets members and maxCount, which are read
 * only when the lazy view model is first touched, so they must be assigned before that happens.
 * When content is ready, it sets the title, keeps the confirm label counting selections, and wires
 * the list with a paging footer before the base setup runs.
 */
package com.galvafen.miao.home.groupchat

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.publish.selectFriends.BaseSelectUserDialogFragment
import com.galvafen.miao.publish.selectFriends.BaseSelectUsersViewModel
import com.galvafen.views.recycleview.PagerFooterAdapter

/**
 * 邀请猫友进群
 */
class UsersForJoinGroupDialog :
    BaseSelectUserDialogFragment() {

    companion object

    var members: List<UserInfo> = emptyList()

    var maxCount = 10

    private val joinViewModel by lazy {
        // Member ids are collapsed into a set, so duplicate members count once when marking people
        // as already joined.
        SelectJoinGroupViewModel(members.map { it.id }.toSet(), maxCount)
    }

    /**
     * Exposes the invite view model through the base type so the base dialog's shared logic uses
     * it.
     */
    override val viewModel: BaseSelectUsersViewModel
        get() = joinViewModel


    override fun onContentReady() {
        binding?.tvTitle?.text = "邀请猫友进群"
        collectFragmentFlow(viewModel.selectedIds) {
            // An empty selection shows the bare label, while for example two selected ids append
            // "(2)".
            binding?.tvConfirm?.text = if (it.isEmpty()) {
                "确定"
            } else {
                "确定(${it.size})"
            }
        }
        binding?.rvFriends?.run {
            layoutManager = LinearLayoutManager(context)
            // ConcatAdapter places the footer after the friend rows, and the footer is handed the
            // same adapter together with a string resource.
            adapter = ConcatAdapter(
                selectFriendsAdapter, PagerFooterAdapter(
                    selectFriendsAdapter, RWrapper.getString(R.string.follow_no_friends)
                )
            )
        }
        // Called last, after the title, label collector and adapter are in place.
        super.onContentReady()
    }

}
