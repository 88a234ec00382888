package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.R
import com.galvafen.base.ellipsizeTo
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConversationBean(
    val black: Int? = null,
    val content: String? = null,
    val deleted: Int? = null,
    val endTime: Long? = null,
    val expireType: Int? = null,
    val friend: Int? = null,
    val fromUser: UserInfo? = null,
    val fromUserId: Long? = null,

    val fromUserNickName: String? = null,
    val fromUserPhoto: String? = null,
    val messageType: Int? = null,
    val modeType: Int? = null,
    val pushType: Int? = null,
    val sendTime: Long? = null,
    val sessionId: Long? = null,
    val starFlag: Int? = null,
    val title: String? = null,
    val type: Int? = null,
    val unReadCount: Int? = null,
    val read: Int? = null,
    val messageUserId: Long? = null,
    val workId: Long? = null,
    val workObject: List<WorkObjectBean>? = null,
    val replyCommentUser: UserInfo? = null,
    val mute: Boolean = false,
) : Parcelable {
    companion object {
        val diffItemCall: DiffUtil.ItemCallback<ConversationBean>
            get() = object : DiffUtil.ItemCallback<ConversationBean>() {
                override fun areItemsTheSame(oldItem: ConversationBean, newItem: ConversationBean): Boolean {
                    return oldItem.sessionKey == newItem.sessionKey
                }

                override fun areContentsTheSame(oldItem: ConversationBean, newItem: ConversationBean): Boolean {
                    return oldItem == newItem
                }
            }
    }

    @IgnoredOnParcel
    var openIMConversationInfo: ConversationInfo? = null

    @IgnoredOnParcel
    val sessionKey: String by lazy {
        if (isGroupChat) {
            "card.group.chat-${groupID}"
        } else if (isSingleChat) {
            "card.single.chat-${fromUserId}"
        } else
            "chat-${workId}-${fromUserId}"
    }

    fun totalMax(): String {
        return if (unReadCount != null) if (unReadCount > 99) "99+" else unReadCount.toString() else "0"
    }

    // conversation type 3 is a group chat
    val isGroupChat: Boolean
        get() = openIMConversationInfo?.conversationType == 3


    // conversation type 1 is a single chat
    val isSingleChat: Boolean
        get() = openIMConversationInfo?.conversationType == 1


    val conversationID: String?
        get() = openIMConversationInfo?.conversationID

    val groupID: String?
        get() = openIMConversationInfo?.groupID

    @IgnoredOnParcel
    val applyGroupBean: ApplyGroupBean? by lazy {
        if (content != null) {
            ApplyGroupBean.parseFromJson(content)
        } else {
            null
        }

    }

    val showDate: String
        get() = TimeUtils.millis2String(if (sendTime == null) System.currentTimeMillis() else sendTime, "MM-dd HH:mm")

    val showWorkDate: String
        get() = TimeUtils.millis2String(
            if (sendTime == null) System.currentTimeMillis() else sendTime,
            "MM月dd日 HH:mm"
        )


    fun isMine(): Boolean {
        val currentUserId: Long? =
            UserInfoManager.getInstance().currentUserInfo?.userId
        return messageUserId == currentUserId
    }

    fun isRead(): Boolean {
        return read == 1
    }

    fun isShowRead(): Boolean {
        if ((unReadCount ?: 0) > 0) {
            return false
        }
        if (!isRead() || !isMine()) return false
        val kingVip = UserInfoManager.getInstance().currentUserInfo?.isCurrentVip
        return kingVip ?: false
    }

    fun isVisibleAt(): Boolean {
        val currentUserId = UserInfoManager.getInstance().currentUserInfo?.userId ?: -1L

        if (messageUserId != null && messageUserId == currentUserId) return false
        return if (messageType == 10 || messageType == 11) return true else false

    }

    val bBAiContent: String
        get() {
            val nickname = replyCommentUser?.name ?: ""
            var content = content?.let { it.ellipsizeTo(10) } ?: ""
            return String.format("@%s 回复了你的评论(“%s”)", nickname, content)
        }


    val showContent: String
        get() = when (messageType) {
            11 -> {
                if (isVisibleAt()) "我在评论中提到了你" else content ?: ""
            }

            12 -> {
                bBAiContent
            }

            1, 2, 3, 4, 6, 8, 9, 10, 99, 103, 104, 105, 106 -> {
                content ?: ""
            }

            101 -> {
                "[我发现了一个超棒的群聊，分享给你！]"
            }

            MESSAGE_TYPE_APPLY_GROUP -> {
                val applyGroupBean = applyGroupBean
                Log.d("ApplyGroupBean", "create apply group bean  $applyGroupBean")
                applyGroupBean?.getContent() ?: ""
            }

            else -> RWrapper.getString(R.string.message_type_are_not_supported)
        }
}

/** The conversation row under the name the older message list screens use. */
typealias MessageBean = ConversationBean
