/*
 * Holds a user's level state, read from JSON by Gson and passed between Android components as a
 * Parcelable. Helpers turn the optional card data into sign-in progress, and combine the server's
 * ad switches with the current user from UserInfoManager.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserLevelInfo(
    @SerializedName("ulevel")
    var userLevel: Int,
    @SerializedName("level_title")
    val levelNickName: String,
    @SerializedName("next_level_card")
    var cardInfo: LevelCardData?,
    @SerializedName("b_daily_signed")
    var signedToady: Boolean,
    @SerializedName("has_punished_history")
    val hasPunished: Boolean,
    @SerializedName("b_level_up")
    val levelUp: Boolean,
    @SerializedName("next_level_desc")
    val levelUpContent: List<String>,
    @SerializedName("speed_code")
    var accCode: String? = null,
    @SerializedName("speed_code_limit_desc")
    var speedCodeDesc: String? = null,
    @SerializedName("red_packet_amount")
    val redPacketAmount: Float = 0f,
    @SerializedName("ad_switch_sign") //签到广告开关，1 为开启
    var adSwitchSign: Int? = null,

    @SerializedName("ad_switch_speed_code") //加速码广告开关，1 为开启
    var adSwitchSpeedCode: Int? = null,

    @SerializedName("level_up_pop_up")
    var levelUpPopUps: List<LevelUpPopUP>? = null
) : Parcelable {

    /**
     * A level above the configured maximum also counts as the maximum level.
     */
    fun isMaxLevel(): Boolean {
        return userLevel >= GlobalConfig.config.maxLevel
    }

    fun getCurrentCount(): Int {
        return cardInfo?.currentSignCount ?: 0
    }

    /**
     * Without card data, progress reads as 0 of 4, because the current count falls back to 0.
     */
    fun getTotalCount(): Int {
        return cardInfo?.totalSignCount ?: 4
    }

    val enableUseAccAd: Boolean
        get() {
            val userInfo = UserInfoManager.getInstance().currentUserInfo
            // If no user is signed in or the user is VIP, this is false; otherwise only a switch
            // of exactly 1 turns it on, so null means off.
            return !(userInfo == null || userInfo.isUserVip) && adSwitchSpeedCode == 1
        }

    val enableSignAd: Boolean
        get() {
            val userInfo = UserInfoManager.getInstance().currentUserInfo
            return !(userInfo == null || userInfo.isUserVip) && adSwitchSign == 1
        }

    /**
     * 等级 3、4 需要实名
     * 等级 4 需要互助码
     */
    val needRealName: Boolean get() = userLevel in 3..4
    /**
     * Level 4 needs both checks, while level 3 needs only the real name.
     */
    val needMutual: Boolean get() = userLevel == 4
}
