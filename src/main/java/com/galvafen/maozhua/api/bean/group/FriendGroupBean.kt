/*
 * Adds group card display logic to the SDK's GroupInfo. memberStatus combines the server status,
 * the local isGroupMember flag and the configured member limit into one code, and buttonText maps
 * that code to its label. isUnreadBadge compares the group's createTime with a stored timestamp.
 */
package com.galvafen.maozhua.api.bean.group

import android.os.Parcelable

import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.maozhua.api.GlobalConfig

import io.openim.android.sdk.models.GroupInfo

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class FriendGroupBean : GroupInfo(), Parcelable {
    /*
     群聊状态 0 不是群成员(可申请加群)  1 是群成员(可直接进群)
     2 群聊已解散 3 群聊已满
     */
    fun memberStatus(): Int {
        // For status 0 or 3, only isGroupMember decides the result, so these statuses give 0 or 1
        // and never 2 or 3.
        if (status == 0 || status == 3)
            return if (isGroupMember) 1 else 0
        if (status == 2)
            return 2
        // Any other status with memberCount at or above the limit gives 3, e.g. status 1 with 500
        // of 500; below the limit it gives 0.
        if (isGroupMemberFull())
            return 3
        return 0
    }

    override fun getStatus(): Int {
        return super.getStatus()
    }

    /**
     * 原状态为0或3，或群未满时可点击
     */
    fun isButtonEnable(): Boolean {
        return status == 0 || status == 3 || !isGroupMemberFull()
    }

    fun isGroupMemberFull(): Boolean {
        return memberCount >= GlobalConfig.config.groupsMemberMaxLimit
    }

    fun buttonText(): String {
        return when (memberStatus()) {
            0 -> "申请加入"
            1 -> "进入群聊"
            2 -> "群聊已解散"
            3 -> "群聊已满"
            else -> "加入群聊"
        }
    }

    /**
     * 是否为群成员，不参与序列化
     */
    @IgnoredOnParcel
    var isGroupMember = false
        set(value) {
            field = value
        }

    fun isUnreadBadge(): Boolean {
        // A missing key reads as 0, so any positive createTime shows the badge.
        return createTime > SPStaticUtils.getLong(SP_ENTER_TIME, 0)
    }

    companion object {
        const val SP_ENTER_TIME = "^\$%fhjkfdsJ"
    }
}
