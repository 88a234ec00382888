/*
 * Closes a showing remark dialog, then refreshes the header with a params copy only if the user's
 * id matches the chat's userId.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.bean.UserInfo

/**
 * 用户信息变化时，关闭备注弹窗并刷新头部信息
 */
internal fun ChatCardFragment.updateUserHeader(userInfo: UserInfo) {
    if (remarkDialog.value.isShowing) {
        remarkDialog.value.dismiss()
    }
    if (userInfo.userId == chatViewModel?.userId) {
        vb?.userHeader?.params = chatViewModel?.getUserHeaderParams()?.copy(userInfo = userInfo)
    }
}
