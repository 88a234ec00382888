/*
 * Turns a selection from the member picker into a kick request. The chosen users' IDs go to
 * requestGroupKick for the current group, and RemoveMemberResultHandler applies the result.
 */
package com.galvafen.miao.home.group

import com.galvafen.maozhua.api.bean.UserInfo

/**
 * 移除成员的选择回调：将所选用户移出当前群组。
 */
internal class RemoveMemberSelectionHandler(
    private val viewModel: GroupManagerViewModel,
    private val successListener: (() -> Unit)?
) : (Collection<UserInfo>) -> Unit {

    override fun invoke(selectMembers: Collection<UserInfo>) {
        // An empty selection sends nothing and never calls the listener.
        if (selectMembers.isEmpty()) {
            return
        }
        val userIDList = selectMembers.map { it.userId.toString() }
        // Missing group info sends an empty group ID. toList gives the result handler its own list
        // of users to remove.
        viewModel.requestGroupKick(viewModel.groupInfo2.get()?.groupID ?: "", userIDList, RemoveMemberResultHandler(viewModel, selectMembers.toList(), successListener))
    }
}
