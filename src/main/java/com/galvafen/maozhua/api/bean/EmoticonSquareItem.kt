/*
 * Describes one emoticon-square entry read by Gson, mapping snake_case JSON keys such as meme_id
 * onto Kotlin names.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

/**
 * id, url, ownerId and ownerName have non-null types, while width and high may be null.
 */
data class EmoticonSquareItem(
    /**
     * id
     */
    @SerializedName("meme_id")
    val id: Long,

    /**
     * url
     */
    @SerializedName("meme_url")
    val url: String,

    @SerializedName("owner_id")
    val ownerId: Long,

    @SerializedName("nickname")
    val ownerName: String,

    val width: Int?,
    //高度
    val high: Int?,
)
