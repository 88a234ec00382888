/*
 * Predicate that matches a user whose userId, as a string, equals the userID of the view model's
 * selfMember.
 */
package com.galvafen.miao.home.group

import android.text.TextUtils
import com.galvafen.maozhua.api.bean.UserInfo

/**
 * 判断用户是否为 [GroupManagerViewModel.selfMember]。
 */
internal class RemoveMemberFilter(
    private val viewModel: GroupManagerViewModel
) : (UserInfo) -> Boolean {

    /**
     * A null selfMember gives a null ID, and TextUtils.equals then returns false for every user.
     */
    override fun invoke(user: UserInfo): Boolean =
        TextUtils.equals(user.userId.toString(), viewModel.selfMember.get()?.userID)
}
