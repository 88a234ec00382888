/*
 * Payload of a group tip message, holding its display text.
 */
package com.galvafen.miao.openim.entity

import com.google.gson.annotations.SerializedName

data class GroupTipBean(
    @SerializedName("content")
    val content:String
)
