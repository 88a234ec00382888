/*
 * Keeps a work's visibility setting as the raw type string plus optional day and count limits.
 * type() turns the string into a Type, and content() builds the display label from that Type.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 作品可见设置
 */
@Parcelize
data class WorkVisibilityBean(
    @SerializedName("day")
    val day: Int?,
    @SerializedName("cnt")
    val cnt: Int?,
    @SerializedName("type")
    val typeStr: String
) : Parcelable {

    enum class Type(val value: String) {
        All("all"),
        Count("by-cnt"),
        Day("by-day");

        val isAll: Boolean
            get() = this == All
        val isCount: Boolean
            get() = this == Count
        val isDay: Boolean
            get() = this == Day
    }

    /**
     * Any unmatched string falls back to All; for example, "by-week" yields All.
     */
    fun type(): Type {
        return try {
            Type.values().firstOrNull { it.value == typeStr } ?: Type.All
        }catch (e: Exception){
            e.printStackTrace()
            Type.All
        }
    }

    /**
     * A null cnt or day is printed as "null" inside the label text.
     */
    fun content(): String {
        return when (type()) {
            Type.Count -> "最近${cnt}条可见"
            Type.Day -> "最近${day}天可见"
            Type.All -> "全部可见"
        }
    }
}
