/*
 * Holds one comment that Gson deserializes and Android passes between components as a Parcelable.
 * The integer type code drives display: the is-properties compare it with the companion constants,
 * getContent picks the shown text from them, and diffCallback lets a list adapter match rows by id
 * and redraw them when data-class equality changes.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.R
import com.galvafen.maozhua.api.business.CommentMedias
import com.galvafen.maozhua.api.business.GroupAitBean
import com.galvafen.maozhua.api.business.UserAitBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentBean(
    val id: Long?,
    @SerializedName("user_info")
    val userInfo: UserInfo? = null,
    var comment: String? = null,
    @SerializedName("create_time")
    var createTime: Long = System.currentTimeMillis(),

    @SerializedName("reminds")
    var userAitBeans: List<UserAitBean>?=null,
    @SerializedName("remind_group")
    var groupAitBeans: List<GroupAitBean>?=null,

    @SerializedName("comment_type")
    var type: Int = 1,  // 评论类别
    @SerializedName("comment_object")
    var commentMedia: CommentMedias? = null,
    @SerializedName("hasLiked")
    var hasliked: Int = 0,  // 是否点赞
    @SerializedName("likeNums")
    var likeCount: Int = 0,

    @SerializedName("be_comment_user_info")
    var replyUserInfo: UserInfo? = null,
    @SerializedName("icon")
    var icon: CommentIcon? = null,
    @SerializedName("jump")
    val jump: CommentJump? = null
) : Parcelable {

    /**
     * Text types return the raw comment, and replies put the reply prefix before it. Any other
     * code, including like and ad, returns the unsupported-type label.
     */
    fun getContent(): String? {
        return when {
            isText -> comment
            isEmoticon -> RWrapper.getString(R.string.label_custom_emoticon)
            isReply -> getReplyContent()+comment
            else -> RWrapper.getString(com.galvafen.base.R.string.comment_type_are_not_supported)
        }
    }

    fun getLikeCountText(): String {
        return formatLikeCount(likeCount)
    }

    fun getLiked(): Boolean {
        // Only the value 1 counts as liked; any other number reads as not liked.
        return hasliked == 1
    }

    fun getReplyContent():String{
        return "回复@"+replyUserInfo?.name+":"
    }

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and Parcelize does not
     * write it into the parcel.
     */
    var deletable = false

    /**
     * Code 0 is treated the same as plain text.
     */
    val isText: Boolean
        get() = type == TYPE_TEXT || type == TYPE_DEFAULT

    val isEmoticon: Boolean
        get() = type == TYPE_EMOTICON

    val isReply: Boolean
        get() = type == TYPE_REPLY

    val isLike: Boolean
        get() = type == TYPE_LIKE

    val isTextOrReply: Boolean
        get() = isText || isReply

    val isAd:Boolean
        get()=type== TYPE_Ad

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_EMOTICON = 99
        const val TYPE_LIKE = 4
        const val TYPE_DEFAULT = 0
        const val TYPE_REPLY=12
        const val TYPE_Ad=-1


        val diffCallback = object : DiffUtil.ItemCallback<CommentBean>() {
            // Rows are matched by id alone, so two comments with null ids count as the same item.
            override fun areItemsTheSame(oldItem: CommentBean, newItem: CommentBean) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CommentBean, newItem: CommentBean) = oldItem == newItem
        }

        /**
         * The count is cut off, not rounded: 12345 gives count 12 and "1.2w", 10999 gives "1w",
         * and 9999 stays "9999".
         */
        fun formatLikeCount(likeCount: Int): String {
            // .0w
            return if (likeCount >= 11000) {
                val count = likeCount / 1000
                "${count / 10}.${count % 10}w"
            } else if (likeCount >= 10000) {
                "1w"
            } else {
                "$likeCount"
            }
        }
    }
}
