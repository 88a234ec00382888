/*
 * Builds the header's label texts from user info and home data: the birth mark first, then a fixed
 * prefix followed by followedUsers.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.UserHomeBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.userMark

internal class OtherCardLabelsMapper: (UserInfo, UserHomeBean) -> Any {
    /**
     * The function type returns Any, so callers using the lambda type see the list only as Any.
     */
    override fun invoke(userInfo: UserInfo, homeBean: UserHomeBean): List<String> = listOf(userInfo.birth.userMark(), "\u7c89\u4e1d: ${homeBean.followedUsers}")
}
