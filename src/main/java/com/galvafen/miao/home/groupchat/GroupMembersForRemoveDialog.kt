package com.galvafen.miao.home.groupchat

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.databinding.FragmentSelectFriendsBinding
import com.galvafen.miao.publish.selectFriends.BaseSelectUserDialogFragment
import com.galvafen.miao.publish.selectFriends.BaseSelectUsersViewModel

class GroupMembersForRemoveDialog : BaseSelectUserDialogFragment() {

    var groupMembers = emptyList<UserInfo>()
    var minRemainingCount = -1
    /**
     * Built lazily, so groupMembers and minRemainingCount must be assigned before the view model
     * is first requested; showDialog sets them before show.
     */
    private val removeViewModel by lazy { SelectGroupRemoveMemViewModel(groupMembers, minRemainingCount) }

    override fun onContentReady() {
        super.onContentReady()
        val binding = binding as? FragmentSelectFriendsBinding?
        binding?.tvTitle?.text = "群聊成员"
        binding?.tvConfirm?.text = "删除"
        binding?.rvFriends?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = selectFriendsAdapter
        }
    }

    override val viewModel: BaseSelectUsersViewModel
        get() = removeViewModel

    companion object {
        fun showDialog(
            manager: FragmentManager,
            groupMem: List<UserInfo>,
            minRemainingCount: Int,
            onConfirm: ((List<UserInfo>) -> Unit)?
        ) {
            // The dialog is only shown when at least one member can be removed while keeping
            // minRemainingCount; for example, 3 members with a minimum of 3 shows the toast
            // instead.
            if (minRemainingCount >= groupMem.size) {
                ToastWrapper.showToast("群聊至少包含3人哦")
                return
            }

            GroupMembersForRemoveDialog().apply {
                groupMembers = groupMem
                this.onConfirm = onConfirm
                this.minRemainingCount = minRemainingCount
                show(manager, "dialog.select.join.group")
            }
        }
    }
}
