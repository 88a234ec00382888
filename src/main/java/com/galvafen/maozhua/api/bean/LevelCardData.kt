/*
 * Parcelable, Gson-mapped level card holding the next level and its title, sign-in progress,
 * interaction progress, auth flags and red-packet amount. The progress fields are var so callers
 * can update a card in place, and signedToady carries no SerializedName, so Gson matches it only
 * by that exact name. The DiffUtil callback keys cards on userLevel and compares contents with
 * data-class equality.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LevelCardData(
    @SerializedName("next_ulevel") //等级
    var userLevel: Int,
    @SerializedName("next_level_title") //等级名称
    val levelNickName: String,
    @SerializedName("sign_times") //当前签到天数
    var currentSignCount: Int,
    @SerializedName("full_sign_times") //完成签到奖励天数
    val totalSignCount: Int,
    @SerializedName("real_name_auth") //是否实名认证
    val realNameAuth: Int = 0,
    @SerializedName("she_niu_auth") //是否社牛图标
    val socialMedal: Int = 0,
    @SerializedName("current_mutual") //当前互动值
    var currentMuteCount: Int = 0,
    @SerializedName("need_mutual") //所需互动值
    val totalMuteCount: Int = 0,
    @SerializedName("red_packet_amount") //红包数额
    val redPacketAmount: Float = 0.0f,
    var signedToady: Boolean = false, //今天是否已签到
) : Parcelable {
    companion object {
        val differ = object : DiffUtil.ItemCallback<LevelCardData>() {
            override fun areItemsTheSame(
                oldItem: LevelCardData, newItem: LevelCardData
            ): Boolean {
                // Because identity is userLevel, a card whose level rises counts as a different
                // item and is replaced, not rebound.
                return oldItem.userLevel == newItem.userLevel
            }

            override fun areContentsTheSame(
                oldItem: LevelCardData, newItem: LevelCardData
            ): Boolean {
                return oldItem == newItem
            }

        }
    }
}
