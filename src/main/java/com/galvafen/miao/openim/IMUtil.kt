package com.galvafen.miao.openim

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.NotificationMsg
import io.openim.android.sdk.models.Message

/**
 * Reads the app's own payload of an OpenIM message (its ex JSON) into Message.ext as a MsgExpand,
 * once per message.
 */
object IMUtil {
    /** Content types: custom payload, group notice (bulletin); 1000 and up are notifications. */
    private const val CUSTOM = 110
    private const val GROUP_NOTICE = 1519
    private const val GROUP_CREATED = 1501

    fun ensureExt(msg: Message) {
        if (msg.ext !is MsgExpand) buildExpandInfo(msg)
    }

    fun buildExpandInfo(msg: Message): MsgExpand {
        val expand = MsgExpand()
        expand.firstMsgInGroup = msg.contentType == GROUP_CREATED
        val ex = msg.ex
        if (!ex.isNullOrEmpty()) {
            try {
                when {
                    msg.contentType == CUSTOM -> expand.customExt = BaseCustomExt.getFromJson(ex)
                    msg.contentType == GROUP_NOTICE -> expand.notificationMsg = GsonUtils.fromJson(ex, NotificationMsg::class.java)
                    msg.contentType >= 1000 -> expand.tips = ex
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        msg.ext = expand
        return expand
    }

    fun prepareMessage(msg: Message) {
        ensureExt(msg)
    }

    fun handleMessage(msg: Message) {
        ensureExt(msg)
    }

    /** Colours each occurrence of target in text. */
    fun highlight(text: Spannable, target: String, colorRes: Int, onClick: (() -> Unit)?) {
        var start = text.indexOf(target)
        while (start >= 0 && target.isNotEmpty()) {
            text.setSpan(ForegroundColorSpan(RWrapper.getColor(colorRes)), start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(target, start + target.length)
        }
    }
}
