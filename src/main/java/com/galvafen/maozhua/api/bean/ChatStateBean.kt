/*
 * Models a user's state in one chat, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. adChatStatus sorts the sending situation into codes
 * 0 to 3 from the current user's isUserVip, the from flag and the SendSesBean counters. tips turns
 * that code into hint text, and inputMode picks between normal (0) and special (1) input. All
 * three read UserInfoManager at call time, so their results can change while this object stays the
 * same.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.R
import com.galvafen.maozhua.api.UserInfoManager

import kotlinx.android.parcel.Parcelize

/**
 * 聊聊中用户所处状态
 */
@Parcelize
data class ChatStateBean(
    @SerializedName("end_time") val endTime: Long,
    // 是否可以关注，取值范围[0,1]，0:不可；1:可以
    val from: Int,
    // 相互关注
    val mutual: Int,
    @SerializedName("start_time") val startTime: Long,
    // 剩余可发送作品/视频
    @SerializedName("surplus_time") val surplusTime : Long,
    // 是否可以关注对方，取值范围[0,1]，0:不可；1:可以
    val to: Int,
    @SerializedName("send_sess") val sendSesBean: SendSesBean?,
    //是否关注
    val followed:Int,
    //是否互动
    val interact:Int
) : Parcelable {
    fun inputMode():Int{//1 特殊模式 0 正常
        val isOtherVip = UserInfoManager.getInstance().currentUserInfo?.isUserVip ?: false
        val remain = sendSesBean?.remain ?: 0
        // Normal mode wins if any one holds: mutual is 1, the current user is VIP, or remain is
        // positive; a null sendSesBean counts as remain 0.
        return when{
            isMutual || isOtherVip || remain > 0 -> 0
            else -> 1
        }
    }
    fun tips(): String {
        val isOtherVip = UserInfoManager.getInstance().currentUserInfo?.isUserVip ?: false
        val max = GlobalConfig.config.talkNoReplyMaxCount
        val vipMax = GlobalConfig.config.vipTalkNoReplyMaxCount
        val sendMax = sendSesBean?.max?:0
        val sendCurr = sendSesBean?.curr?:0


        // For code 0 with max 5 and curr 2, the text starts with "（3/5）" and then gives the VIP or
        // normal message count from config.
        return when (adChatStatus) {
            0//广告验证开启
            ->
                "（${sendMax-sendCurr}/${sendMax}）" +
                    "完整观看广告后可发${if (isOtherVip) vipMax else max}条私信"


            1//广告验证通过
            ->"请耐心等待Ta的回复～"
            2//特殊模式
            -> RWrapper.getString(R.string.vip_input_hint)
            3//广告验证开启
            ->"完整观看广告后可再发${sendMax}条私信"
            else -> "请耐心等待Ta的回复o~"
        }
    }

    val isMutual: Boolean
        get() = mutual == 1

    val isInteract: Boolean
        get() = interact == 1

    val isFollowed: Boolean
        get() = followed == 1

    // 发信状态 0：要弹广告；1：不用弹广告；2：vip模式；3：次数用尽，看完广告后可再发信
    val adChatStatus: Int
        get() {
            val sendState: Int
            val mineIsVip = UserInfoManager.getInstance().currentUserInfo?.isUserVip ?: false
            val remain = sendSesBean?.remain ?: 0
            val sendCount = sendSesBean?.max ?: 0
            val curr = sendSesBean?.curr ?: 0
            // Worked cases: VIP with remain 0 gives 1; non-VIP with from 1, max 3 and curr 3 gives
            // 3; from 0, max 3 and curr 1 gives 0. A null sendSesBean gives 3 when from is
            // positive and 1 otherwise.
            sendState = if (mineIsVip) {///是vip的情况
                if (remain <= 0) { //不能发信 ，要弹广告
                    1
                } else { //可以发信，不用弹广告
                    2
                }
            } else {//自己不是vip的情况
                if (from > 0) {
                    if (curr >= sendCount) {//次数用尽
                        3
                    } else {
                        1
                    }
                } else { //要弹广告，否则不能发信
                    if (sendCount > curr) {//要弹广告
                        0
                    } else {//弹广告开启，但次数用尽不能弹了
                        1
                    }
                }
            }
            return sendState
        }
}
