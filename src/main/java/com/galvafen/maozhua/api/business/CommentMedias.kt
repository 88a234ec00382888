/*
 * Describes one media item attached to a comment; Gson maps the snake_case JSON keys and
 * @Parcelize lets it pass between Android components.
 */
package com.galvafen.maozhua.api.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, and type defaults to 1 when omitted.
 */
@Parcelize
data class CommentMedias(
    val type: Int? = 1,
    val width: Int? = null,
    val high: Int? = null,
    @SerializedName("object_id")
    val objectId: String? = null,
    @SerializedName("thumb_nail")
    val thumbNail: String? = null,
    @SerializedName("img_md5")
    val imgMd5: String? = null,
    @SerializedName("meme_id")
    val memeId: Long? = null
) : Parcelable
