/*
 * Parses a custom message's JSON extension in two passes. The first pass reads it as the base
 * class to learn msg_type. The second parses it again as the type that msg_type selects, whose
 * data then supplies the conversation-list text.
 */
package com.galvafen.miao.openim.entity

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper

open class BaseCustomExt<T> {

    @SerializedName("msg_type")
    var msgType = 0

    @SerializedName("data")
    var data: T? = null
        /**
         * Private setter, so data is only filled in by Gson deserialization.
         */
        private set

    companion object {

        private const val TAG = "CustomExt"

        val MsgTypeWorkAit = 1001
        val MsgTypeCommentAit = 1002

        //群通知
        val MsgTypeGroupTip = 1003

        val MsgTypeSystemNotifyFollowerWork = 4001 // 关注者新作品通知
        val MsgTypeSystemNotifyAtInWork = 4002  // @作品通知
        val MsgTypeSystemNotifyAtInComment = 4003 // @评论通知
        val MsgTypeSystemNotifyReplyComment = 4004 // 回复评论通知

        /**
         * For unknown msg_type values, the first-pass base object is returned with data parsed
         * without a known type. For example, 1003 yields a GroupTipExt, while 9999 stays a plain
         * BaseCustomExt.
         */
        fun getFromJson(json: String): BaseCustomExt<*> {
            Log.v(TAG, "getFromJson() called with: json = $json")
            var bean = GsonUtils.fromJson(json, BaseCustomExt::class.java)
            if (bean.msgType == MsgTypeCommentAit || bean.msgType == MsgTypeWorkAit) {
                bean = GsonUtils.fromJson(json, WorkAndCommentCustomExt::class.java)
            } else if (bean.msgType == MsgTypeGroupTip) {
                //群通知
                bean = GsonUtils.fromJson(json, GroupTipExt::class.java)
            } else if (bean.msgType == MsgTypeSystemNotifyFollowerWork
                || bean.msgType == MsgTypeSystemNotifyAtInWork
                || bean.msgType == MsgTypeSystemNotifyAtInComment
                || bean.msgType == MsgTypeSystemNotifyReplyComment
            ) {
                // A TypeToken is needed because BaseCustomExt<NotifyWorkBean> can't be written as
                // a Class. The result is a base instance with typed data, not a subclass.
                bean = GsonUtils.getGson()
                    .fromJson(json, TypeToken.get(NotifyWorkBean.gsonType)) as BaseCustomExt<*>?
            }
            return bean!!
        }
    }

    /**
     * 消息在会话列表中的文案
     */
    open fun getTextForConversation(): String {
        return RWrapper.getString(R.string.message_type_are_not_supported)
    }
}
