/*
 * Packs a user's profile fields and level into one JSON-ready object. fromUserInfo builds it from
 * two sources, either of which may be null.
 */
package com.galvafen.miao.webview

import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.base.booleanOrFalse

class UserInfoResponse(
    @SerializedName("userId")
    private val userId: Long?,
    @SerializedName("nickName")
    private val nickName: String?,
    @SerializedName("photo")
    private val photo: String?,
    @SerializedName("gender")
    private val gender: Int?,
    @SerializedName("isVip")
    private val isVip: Int,
    @SerializedName("userType")
    private val userType: Int?,
    @SerializedName("memberType")
    private val memberType: Int?,
    @SerializedName("userLevel")
    private val userLevel: Int?,
) {
    companion object {
        /**
         * Each field that comes from a null source stays null, except for two defaults. isVip is 1
         * only when booleanOrFalse returns true, and 0 otherwise. memberType falls back to 0.
         * levelInfo supplies only userLevel, so a null userInfo with a level of 5 still yields
         * userLevel 5.
         */
        fun fromUserInfo(levelInfo: UserLevelInfo?, userInfo: UserInfo?): UserInfoResponse {
            return UserInfoResponse(
                userInfo?.userId,
                userInfo?.nickname,
                userInfo?.photo,
                userInfo?.gender,
                if (userInfo?.isUserVip.booleanOrFalse()) 1 else 0,
                userInfo?.userType,
                userInfo?.memberType ?: 0,
                levelInfo?.userLevel
            )
        }
    }
}
