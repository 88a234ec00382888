/*
 * Derives list-display values for one official message: a display name, an HH:mm time, a row type,
 * image URLs and a one-line preview. Row type, preview and the single image come from the first
 * entry of contents only, while getImages and hasImage scan every entry.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import kotlinx.parcelize.Parcelize

/**
 * 官方消息
 */
@Parcelize
data class OfficialMessageBean(
    val contents: List<OfficialContent>? = null, // 内容
    val html: String? = null,   // 文本内容
    val id: Long? = null,   // 消息Id
    val isNew: Int? = null,
    val showAppeal: Int? = 0,
    val timestamp: Long? = 0,// 时间
    val title: String? = null,  // 标题
    val url: String? = null,
    val type: Int? = 0,
) : Parcelable {

    /**
     * Falls back to a fixed service name only when title is null; an empty title is kept.
     */
    fun nickname() = title ?: "猫爪客服"
    fun getShowTime(): String {
        // Only a null timestamp uses the current time; the default 0 is formatted like any other
        // millisecond value.
        return TimeUtils.millis2String(timestamp ?: System.currentTimeMillis(), "HH:mm")
    }

    fun getMineImg(): OfficialContent? {
        return if (contents.isNullOrEmpty()) null
        else {
            if (contents.first().isImg) contents.first() else null
        }
    }

    fun getShowMineText(): String {
        return if (contents.isNullOrEmpty())
            ""
        else
            contents.first().content ?: ""
    }

    fun getItemType(): Int {
        // For type 4, an image first entry gives 31 and anything else, empty contents included,
        // gives 32; any other type, null included, gives 20.
        return if (type == TYPE_MINE_SEND) {
            if (contents.isNullOrEmpty()) OFFICIAL_TYPE_MINE_TEXT
            else if (contents.first().isImg) OFFICIAL_TYPE_MINE_IMAGE
            else OFFICIAL_TYPE_MINE_TEXT
        } else {
            OFFICIAL_TYPE_OTHER
        }

    }

    fun getImages(): List<String> {
        // Entries with null or empty content are dropped first, so the non-null assertion in the
        // map cannot fail.
        return contents?.filter { it.isImg && it.content != null && it.content.isNotEmpty() }
            ?.map { it.content!! } ?: emptyList()
    }

    val hasImage: Boolean
        get() = getMineImg() != null || contents?.any { it.isImg } == true

    fun content(): String {
        // With no contents the raw html is the preview; only a null html falls back to the
        // unsupported-type string.
        return if (contents.isNullOrEmpty()) html ?: RWrapper.getString(R.string.message_type_are_not_supported)
        else {
            val firstContent = contents[0]
            when (firstContent.type) {
                TYPE_TYPE_OBJ_IMG -> {
                    RWrapper.getString(com.galvafen.maozhua.api.R.string.label_msg_picture)
                }

                TYPE_TYPE_TEXT -> {
                    firstContent.content ?: RWrapper.getString(R.string.message_type_are_not_supported)
                }

                2 -> { //视频
                    RWrapper.getString(com.galvafen.maozhua.api.R.string.label_msg_video)
                }

                else -> RWrapper.getString(R.string.message_type_are_not_supported)
            }
        }

    }
}

const val TYPE_TYPE_OBJ_IMG = 1
const val TYPE_TYPE_TEXT = 3
const val OFFICIAL_TYPE_IMAGE = 2
const val OFFICIAL_TYPE_TEXT = 1
const val OFFICIAL_TYPE_OTHER = 20
const val OFFICIAL_TYPE_MINE_TEXT = 32
const val OFFICIAL_TYPE_MINE_IMAGE = 31
const val TYPE_MINE_SEND = 4
