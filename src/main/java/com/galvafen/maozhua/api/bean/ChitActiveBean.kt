/*
 * Turns the numeric union_status of an activation-code response into UI visibility flags, display
 * texts and the timestamp that drives the countdown.
 */
package com.galvafen.maozhua.api.bean

/**
 * isShowCountdown and isShowNoActive are exact complements: a null status or any value but 2 shows
 * the countdown.
 */
data class ChitActiveBean(
    val union_status: Int?,

    val chitchat_code: String?,

    val expire: Long?,

    val next_code_time: Long?,

    val black_house_out_time: Long?,
) {

    // 是否显示倒计时
    val isShowCountdown: Boolean
        get() = union_status == null || union_status != 2

    // 是否显示未开启
    val isShowNoActive: Boolean
        get() = union_status != null && union_status == 2

    // 是否显示申诉
    val isShowAppeal: Boolean
        get() = union_status == 1

    // 是否显示复制
    val isShowCopy: Boolean
        get() = union_status != null && union_status == 4 && !chitchat_code.isNullOrEmpty()

    // 是否显示领取
    val isShowPublish: Boolean
        get() = union_status != null && union_status == 5

    /**
     * Status 4 with a null code yields an empty string; null or unlisted statuses fall through to
     * the updating text.
     */
    val showCodeContent: String
        get() = when (union_status) {
            2 -> "暂未开启"
            4 -> chitchat_code ?: ""
            1 -> "小黑屋中..."
            3 -> "生成中..."
            5 -> "发布内容领取>"
            else -> "更新中..."
        }

    val countdownTitle: String
        get() = when (union_status) {
            2 -> "升级为Lv.3或Lv.4用户后，\n即可开启激活码生成系统～！"
            4 -> "激活码过期倒计时"
            3 -> "激活码生成倒计时"
            5 -> "激活码生成倒计时"
            else -> ""
        }

    /**
     * Status 5 has a countdown title but no time here, so it returns null like unlisted statuses.
     */
    val countdownTime: Long?
        get() = when (union_status) {
            4 -> expire
            3 -> next_code_time
            1 -> black_house_out_time
            else -> null
        }

}
