/*
 * Handles the result code that GroupManagerViewModel.requestGroupInvite passes back, as wired up
 * by AddMemberSelectionHandler. On code 1000, and only if the group's ownerUserID belongs to the
 * current user, it appends the invited users to the view model's members list. It then rebuilds
 * the GroupMembersInfo entries for groupAvatar and selectedCount and redraws the preview adapter.
 * The success listener runs for any 1000 result, whether or not the user is the owner.
 */
package com.galvafen.miao.home.group

import android.text.TextUtils
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.home.friend.group.BaseGroupViewModel
import io.openim.android.sdk.models.GroupMembersInfo

/**
 * [GroupManagerViewModel.requestGroupInvite] 的结果回调：成功且当前用户为群主时刷新预览成员列表。
 */
internal class AddMemberResultHandler(
    private val viewModel: GroupManagerViewModel,
    private val selectMembers: List<UserInfo>,
    private val successListener: (() -> Unit)?
) : (Int) -> Unit {

    override fun invoke(errCode: Int) {
        if (errCode == 1000) {
            // With no group info or owner ID, the value falls back to an empty string before the
            // isCurrentUser test.
            val groupManager = viewModel.groupInfo2.get()?.ownerUserID ?: ""
            if (BaseGroupViewModel.isCurrentUser(groupManager)) {
                val currentMembers = viewModel.members
                currentMembers.addAll(selectMembers)
                // The list is built after the invited users are appended to members in place. With
                // 3 existing members and 2 invited, groupAvatar holds 5 entries and selectedCount
                // is 5.
                val members = currentMembers.map { user ->
                    GroupMembersInfo().apply {
                        userID = user.userId.toString()
                        nickname = user.nickname
                        faceURL = user.photo
                    }
                }
                val hasSelf = currentMembers.any { TextUtils.equals(it.userId.toString(), viewModel.selfMember.get()?.userID) }
                if (!hasSelf) {
                    currentMembers.add(0, UserInfo(
                        userId = viewModel.selfMember.get()?.userID?.toLong(),
                        nickname = viewModel.selfMember.get()?.nickname,
                        photo = viewModel.selfMember.get()?.faceURL
                    ))
                }
                viewModel.groupAvatar.set(members)
                viewModel.selectedCount.set(members.size)
                viewModel.previewMemberAdapter.value.notifyDataSetChanged()
            }
            // This call sits outside the owner check. A non-owner's successful invite still
            // reaches the listener but leaves the preview unchanged.
            successListener?.invoke()
        }
    }
}
