package com.galvafen.miao.components

import com.galvafen.maozhua.api.bean.UserInfo

/**
 * What a [UserHeaderView] shows: the avatar (the user's photo, else [avatarUrl]) at [size] pixels,
 * the medal row, the nickname and the message state. A null [isShowMessageStatus] leaves the message
 * state to the user's own setting.
 */
data class UserHeaderParams @JvmOverloads constructor(
    @JvmField val avatarUrl: String? = null,
    @JvmField val size: Int? = null,
    @JvmField val isOpenUserHome: Boolean = true,
    @JvmField val showTags: Boolean = false,
    @JvmField val showNickname: Boolean = false,
    @JvmField val userInfo: UserInfo? = null,
    /** Where the header is shown (work card 1, message list 25, publish 65). */
    @JvmField val source: Int = 0,
    @JvmField val isShowMessageStatus: Boolean? = null,
    @JvmField val showMessageIcon: Boolean = false,
)
