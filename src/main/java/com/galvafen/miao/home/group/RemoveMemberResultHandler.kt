/*
 * Handles the result code of GroupManagerViewModel.requestGroupKick, as set up by
 * RemoveMemberSelectionHandler. On code 1000 it removes the kicked users from the view model's
 * members list in place and maps the rest to GroupMembersInfo for groupAvatar and selectedCount.
 * It then redraws the preview adapter and calls the success listener. Any other code changes
 * nothing, and unlike the invite handler there is no owner check.
 */
package com.galvafen.miao.home.group

import android.text.TextUtils
import com.galvafen.maozhua.api.bean.UserInfo
import io.openim.android.sdk.models.GroupMembersInfo

/**
 * [GroupManagerViewModel.requestGroupKick] 的结果回调：成功后刷新预览成员列表。
 */
internal class RemoveMemberResultHandler(
    private val viewModel: GroupManagerViewModel,
    private val selectMembers: List<UserInfo>,
    private val successListener: (() -> Unit)?
) : (Int) -> Unit {

    override fun invoke(errCode: Int) {
        if (errCode == 1000) {
            val currentMembers = viewModel.members
            currentMembers.removeAll(selectMembers)
            // The list is built after the removal, so 5 members minus 2 kicked gives 3 entries and
            // a selectedCount of 3.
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
            // This call sits inside the 1000 branch, so a failed kick never reaches the listener.
            successListener?.invoke()
        }
    }
}
