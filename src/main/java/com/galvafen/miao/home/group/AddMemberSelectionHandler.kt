/*
 * Turns the users picked in a member selector into an invite. Their IDs go to requestGroupInvite
 * for the current group, and AddMemberResultHandler applies the result.
 */
package com.galvafen.miao.home.group

import com.galvafen.maozhua.api.bean.UserInfo

/**
 * 添加成员的选择回调：将所选用户邀请进当前群组。
 */
internal class AddMemberSelectionHandler(
    private val viewModel: GroupManagerViewModel,
    private val successListener: (() -> Unit)?
) : (Collection<UserInfo>) -> Unit {

    override fun invoke(selectMembers: Collection<UserInfo>) {
        // An empty pick sends no request and never calls the success listener.
        if (selectMembers.isEmpty()) {
            return
        }
        val userIDList = selectMembers.map { it.userId.toString() }
        // Missing group info sends an empty group ID. toList hands the result handler a list of
        // its own.
        viewModel.requestGroupInvite(viewModel.groupInfo2.get()?.groupID ?: "", userIDList, AddMemberResultHandler(viewModel, selectMembers.toList(), successListener))
    }
}
