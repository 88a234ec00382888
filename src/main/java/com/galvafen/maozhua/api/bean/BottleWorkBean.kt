/*
 * Models a bottle post read by Gson and passed between Android components as a Parcelable.
 * Computed properties turn its nullable fields into display text, and each falls back through
 * alternatives when a field is missing. The companion DiffUtil callback lets list adapters match
 * items by id and compare their constructor fields.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import com.galvafen.base.ellipsize
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.business.GroupAitBean
import com.galvafen.maozhua.api.business.UserAitBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottleWorkBean(
        val browseType: Int?,
        val deleted: Boolean?,
        val pushType: Int?,
        val shareStatus: Int?,
        val source: Int?,
        val clientId: String?,
        val defendEnable: Boolean?,
        val groupId: Int?,
        val groupStatus: Int?,
        val templateId: Int?,
        val createTime: Long?,
        val endTime: Long?,
        val finishShare: Int?,
        val id: Long?,
        val latitude: Double?,
        val longitude: Double?,
        val nickName: String?,
        val photo: String?,
        val province: String?,
        val city: String?,
        val resNum: Int?,
        val startTime: Long?,
        val talkType: Int?,
        var talkUserCount: Int?,
        var newCommentCount: Int,
        val title: String?,
        val content: String?,
        val type: Int?,
        val useUpPushCount: Int?,
        val userId: Long?,
        var userInfo: UserInfo?,
        val visitorCount: Int?,
        val special: Int?,
        val tags: List<WorkTag>?,
        val workObject: List<WorkObjectBean?>?,
        @SerializedName("bg_image")
        val bgImage: String? = null,
        var cacheInputText: String? = null,
        var extInfo: ExtInfoBean?,
        // 瓶子展示权限
        @SerializedName("show_scope")
        var showScope: Int = 2,
        var isShowHidden: Boolean = false,
        @SerializedName("reminds")
        val userAitBeans: List<UserAitBean>? = null,
        @SerializedName("remind_group")
        val groupAitBeans: List<GroupAitBean>? = null,
        val followed: Boolean = true,
        @SerializedName("verify_status")
        val verifyStatus: Int = 0
) : Parcelable {

    // These body properties are outside the primary constructor, so data-class equals and the
    // Parcelize writer ignore them, and they return to their defaults after parcelling.
    var countValid: Boolean = false

    // 跳转评论区底部
    var showCommentFromBottom: Boolean = false

    // 跳转指定id的评论
    var scrollItemByComment: CommentBean? = null

    companion object {

        /**
         * The getter builds a new callback object on every access.
         */
        val differ: DiffUtil.ItemCallback<BottleWorkBean>
            get() = object : DiffUtil.ItemCallback<BottleWorkBean>() {
                override fun areItemsTheSame(oldItem: BottleWorkBean, newItem: BottleWorkBean): Boolean {
                    // Two items whose ids are both null count as the same item.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: BottleWorkBean, newItem: BottleWorkBean): Boolean {
                    // Equality covers only constructor properties, so changing newCommentCount or
                    // userInfo makes the row rebind, but changing countValid does not.
                    return oldItem == newItem
                }
            }

    }

    val bgImgUrl
        get() = workBg ?: bgImage

    val infoIp: String
        get() {
            // An empty city is kept here rather than falling back to province. With city null and
            // province "X", the text is "IP:" followed by "X" after ellipsize.
            val location = city ?: province ?: ""
            return "IP:${location.ellipsize()}"
        }

    val location: String
        get() {
            // A null city and an empty city both fall back to province.
            val location = if (city.isNullOrEmpty()) {
                province
            } else {
                city
            }
            return location ?: ""
        }

    val infoTimeVisitorTalk: String
        get() = "${visitorCount ?: 0}浏览•${newCommentCount}评论"

    val infoVisitorTalkEnd: String
        get() = "${visitorCount ?: 0}浏览•${newCommentCount}评论"

    val workBg: String?
        get() {
            // Returns null when the list is null or empty and also when its first element is null.
            val workObject = workObject?.firstOrNull() ?: return null
            return if (!workObject.thumbnail.isNullOrEmpty()) {
                workObject.thumbnail
            } else {
                workObject.objectId
            }
        }

    val hasBgImage: Boolean
        get() = true

    val hasCustomImage: Boolean
        get() {
            val objectId = workObject?.firstOrNull()?.objectId
            return !objectId.isNullOrEmpty()
        }

    val titleName: String
        get() {
            return if (special == 4) {
                "猫爪激活码"
            } else {
                ""
            }
        }

    val showMonth: String
        get() {
            // startTime comes before createTime, and the current time is used when both are null.
            // The three getters below use the same fallback.
            val showTime = startTime ?: createTime ?: System.currentTimeMillis()
            return TimeUtils.millis2String(showTime, "MM月")
        }

    val showDay: String
        get() {
            val showTime = startTime ?: createTime ?: System.currentTimeMillis()
            return TimeUtils.millis2String(showTime, "dd")
        }

    val showDate: String
        get() {
            val showTime = startTime ?: createTime ?: System.currentTimeMillis()
            return TimeUtils.millis2String(showTime, "yyyy-MM-dd")
        }

    val showTime: String
        get() {
            val showTime = startTime ?: createTime ?: System.currentTimeMillis()
            return TimeUtils.millis2String(showTime, "HH:mm")
        }

    val workTag: WorkTag?
        get() {
            // takeIf yields null for a null or empty list, so get(0) runs only when there is at
            // least one tag.
            return tags.takeIf { !it.isNullOrEmpty() }?.get(0)
        }

    // 限制标题展示的行数，超出的换行符以空格取代
    val limitedTitle: String
        get() {
            return title?.let {
                val txt = StringBuilder(it)
                val mergeLineBreakCount = GlobalConfig.getConfig().workLineBreakCount
                val txtLength = txt.length
                // 统计换行符个数
                val lineBreakCount = (0 until txtLength).count { index -> txt[index] == '\n' }
                // A negative limit disables trimming, and a title with fewer breaks than the limit
                // is returned as it is.
                if (mergeLineBreakCount < 0 || lineBreakCount < mergeLineBreakCount) return@let title
                val needReplaceLineBreakCount = lineBreakCount - mergeLineBreakCount
                (1..needReplaceLineBreakCount).forEach {
                    // Breaks are replaced from the end, so the first ones survive. With limit 2,
                    // "a\nb\nc\nd" has 3 breaks, so 1 is replaced, giving "a\nb\nc d". When the
                    // count equals the limit, the range 1..0 is empty and the copy is unchanged.
                    val index = txt.indexOfLast { char -> char == '\n' }
                    txt[index] = ' '
                }
                return@let txt.toString()
            } ?: ""
        }

    val cardKey: String
        get() = "work-$id-$userId"

    val commentKey: String
        get() = "$id-$userId-comment"

    fun isMoodChat(): Boolean {
        // Because hasBgImage is always true, the result depends only on bgImgUrl containing the
        // mood path.
        return hasBgImage && (bgImgUrl?.contains("workshop/soup/mood") == true)
    }

    val isShowScope
    get() = showScope == 1

}
