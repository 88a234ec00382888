/*
 * Defines the numeric codes for what a chat message carries and for the list row that shows it,
 * plus the message model that links the two. itemType builds one row code from messageType, a
 * sender check against the logged-in user and whichever attached bean is set. isVip and isBlock
 * then read that code back. The image helpers size a picture row from the stored width and high,
 * capped at 160dp wide.
 */
package com.galvafen.maozhua.api.bean

import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.group.FriendGroupBean

/**
 * 0我方文本
 * 1我方图片
 * 2我方语音
 *
 * 10对方文本
 * 11对方图片
 * 12对方语音
 *
 * 20分享作品
 * 21系统提示
 */
const val MESSAGE_TYPE_TEXT = 1
/**
 * Emoticons get the same row as pictures in itemType, and isImgOrEmoticon treats the two together.
 */
const val MESSAGE_TYPE_EMOTICON = 99
const val MESSAGE_TYPE_PICTURE = 2
const val MESSAGE_TYPE_AUDIO = 3
const val MESSAGE_TYPE_APPLY_GROUP = 102

const val MESSAGE_TYPE_AD = 9999

/**
 * CHAT_TYPE_VIP and CHAT_TYPE_CUSTOM also arrive as messageType values, and itemType passes them
 * through unchanged.
 */
const val CHAT_TYPE_VIP = 999
const val CHAT_TYPE_AD = 998
const val CHAT_TYPE_BUSINESS = 202
const val CHAT_TYPE_WECHAT_WITHDRAW = 203
const val CHAT_TYPE_WALLET = 201
const val CHAT_TYPE_CUSTOM = 10086
const val CHAT_TYPE_EMPTY = 404

/**
 * Each other-side code for text, image, audio and mutual-work rows is the mine code plus 10, but
 * the group rows (5 and 16) don't follow that rule.
 */
const val CHAT_TYPE_MINE_TEXT = 0
const val CHAT_TYPE_MINE_IMG = 1
const val CHAT_TYPE_MINE_AUDIO = 2
const val CHAT_TYPE_MINE_MUTUAL_WORK = 3
const val CHAT_TYPE_MINE_MUTUAL_WORK_COMMENT = 4
const val CHAT_TYPE_MINE_GROUP = 5

const val CHAT_TYPE_SYS = 21
const val CHAT_TYPE_OTHER_TEXT = 10
const val CHAT_TYPE_OTHER_IMG = 11
const val CHAT_TYPE_OTHER_AUDIO = 12
const val CHAT_TYPE_OTHER_MUTUAL_WORK = 13
const val CHAT_TYPE_OTHER_MUTUAL_WORK_COMMENT = 14
const val CHAT_TYPE_OTHER_BB_AI = 15
const val CHAT_TYPE_OTHER_GROUP = 16

const val CHAT_TYPE_APPLY_GROUP = 23
const val CHAT_TYPE_CHAT_WORK = 20
const val CHAT_TYPE_MINE_WORK = 22

const val ITEM_TYPE_WORK = 0
const val ITEM_TYPE_WORK_TIP = 1

/**
 * One message of a one-to-one talk about a work (talkMessage API and the websocket's singleTalk
 * push). messageType is what was sent (MESSAGE_TYPE_*, or a system/work kind); itemType is the
 * row the chat list shows for it, mine or the other side's.
 */
class ChatMessageBean(
    var id: Long? = null,
    var sessionId: Long? = null,
    val fromUserId: Long? = null,
    val toUserId: Long? = null,
    val workId: Long? = null,
    val content: String? = null,
    val messageType: Int = MESSAGE_TYPE_TEXT,
    val objectId: String? = null,
    val width: Int? = null,
    val high: Int? = null,
    /** 语音时长，毫秒 */
    val duration: Long? = null,
    val memeId: Long? = null,
    val clientId: String? = null,
    var sendTime: Long? = null,
    val createTime: Long? = null,
    var read: Int = 0,
    val title: String? = null,
    val fromUser: UserInfo? = null,
    val workBean: BottleWorkBean? = null,
    val remind: RemindBean? = null,
    val expandBean: ChatExpandBean? = null,
    val wallet: WalletBean? = null,
    val business: BusinessBean? = null,
    val wxRewardMsg: WxRewardMsg? = null,
    val applyGroupBean: ApplyGroupBean? = null,
    var chatStateBean: ChatStateBean? = null,
) : MultiItemEntity {

    /**
     * The getter and setter get their own JVM names so they don't collide with the explicit
     * messageGroupData() and setMessageGroupData functions below.
     */
    @get:JvmName("messageGroupDataValue")
    @set:JvmName("messageGroupDataSet")
    var messageGroupData: FriendGroupBean? = null

    fun messageGroupData() = messageGroupData

    fun setMessageGroupData(group: FriendGroupBean?) {
        messageGroupData = group
    }

    /**
     * A null fromUserId counts as not mine. The user id is read on every access, so the row type
     * follows whoever is logged in. The JVM name avoids a clash with isSelfSent().
     */
    @get:JvmName("isSelfSentValue")
    val isSelfSent: Boolean
        get() = fromUserId != null && fromUserId == UserInfoManager.instance.userId

    fun isSelfSent() = isSelfSent

    val isRead: Boolean
        get() = read == 1

    val isEmoticon: Boolean
        get() = messageType == MESSAGE_TYPE_EMOTICON

    fun isImg() = messageType == MESSAGE_TYPE_PICTURE

    fun isImgOrEmoticon() = isImg() || isEmoticon

    /**
     * This is true only when messageType is CHAT_TYPE_VIP, because that is the only itemType
     * branch that returns this code.
     */
    @get:JvmName("isVipValue")
    val isVip: Boolean
        get() = itemType == CHAT_TYPE_VIP

    fun isVip() = isVip

    val isGroup: Boolean
        get() = messageGroupData != null

    val sysMessageContent: String
        get() = content.orEmpty()

    /** The key of the chat card this message belongs to (chat-<work>-<sender>). */
    val chatKey: String
        get() = "chat-$workId-$fromUserId"

    /** A system row of a chat: tapping it offers to block the other user. */
    fun isBlock() = itemType == CHAT_TYPE_SYS

    /** The work a mutual-work row shows was deleted: the row shows its text instead of the card. */
    val isGoneChat: Boolean
        get() = workBean?.deleted == true

    /** The text of a BB AI reply row. */
    val bBAiContent: SpannableStringBuilder
        get() = SpannableStringBuilder(content.orEmpty())

    /** 图片在聊天里的显示尺寸：宽不超过 160dp，高按原图比例 */
    val maxSizeW: Float
        get() {
            // At a density where 160dp is 480px, a width of 1080 gives 480 and a width of 300
            // stays 300. A null or non-positive width falls back to 480.
            val max = SizeUtils.dp2px(160f).toFloat()
            val w = (width ?: 0).takeIf { it > 0 }?.toFloat() ?: max
            return if (w > max) max else w
        }

    val showH: Float
        get() {
            // Without a usable width, the picture is shown square.
            val w = (width ?: 0).takeIf { it > 0 } ?: return maxSizeW
            // Keeps the source aspect ratio: width 1080, high 1920 and maxSizeW 480 give 480 *
            // 1920 / 1080 ≈ 853.3. A null high counts as equal to the width.
            return maxSizeW * (high ?: w) / w
        }

    override val itemType: Int
        get() {
            // A text message from the other user, for example, gives 0 + 10 =
            // CHAT_TYPE_OTHER_TEXT.
            val other = if (isSelfSent) 0 else 10
            return when (messageType) {
                MESSAGE_TYPE_TEXT -> CHAT_TYPE_MINE_TEXT + other
                MESSAGE_TYPE_PICTURE, MESSAGE_TYPE_EMOTICON -> CHAT_TYPE_MINE_IMG + other
                MESSAGE_TYPE_AUDIO -> CHAT_TYPE_MINE_AUDIO + other
                // Apply-group, ad, custom and VIP rows are the same whoever sent them.
                MESSAGE_TYPE_APPLY_GROUP -> CHAT_TYPE_APPLY_GROUP
                MESSAGE_TYPE_AD -> CHAT_TYPE_AD
                CHAT_TYPE_CUSTOM -> CHAT_TYPE_CUSTOM
                CHAT_TYPE_VIP -> CHAT_TYPE_VIP
                else -> when {
                    messageGroupData != null -> if (isSelfSent) CHAT_TYPE_MINE_GROUP else CHAT_TYPE_OTHER_GROUP
                    expandBean?.commentBean != null -> CHAT_TYPE_MINE_MUTUAL_WORK_COMMENT + other
                    workBean != null -> CHAT_TYPE_MINE_MUTUAL_WORK + other
                    wallet != null -> CHAT_TYPE_WALLET
                    business != null -> CHAT_TYPE_BUSINESS
                    wxRewardMsg != null -> CHAT_TYPE_WECHAT_WITHDRAW
                    else -> CHAT_TYPE_SYS
                }
            }
        }
}
