/*
 * Builds the two user labels in order: first a mark from userMark on the birth value, then a
 * follower count from followedUsers.
 */
package com.galvafen.miao.user.mine

import com.galvafen.maozhua.api.bean.UserHomeBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.userMark

internal object UserLabelsBuilder : (UserInfo?, UserHomeBean?) -> List<String> {
    override fun invoke(user: UserInfo?, bean: UserHomeBean?): List<String> {
        // userMark receives null when either the user or its birth is missing.
        return listOf(
            user?.birth.userMark(),
            "粉丝: ${bean?.followedUsers}"
        )
    }

}
