/*
 * Holds a comment badge's text and its two colors as hex strings without the leading '#'. Each
 * getter adds '#' and parses the result, so "ff8800" becomes "#ff8800". If Color.parseColor
 * rejects the string, the getter returns a fixed resource color instead.
 */
package com.galvafen.maozhua.api.bean

import android.graphics.Color
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galvafen.base.wrapper.RWrapper
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentIcon(
    @SerializedName("bg_color")
    val bgColorStr: String,
    @SerializedName("font_color")
    val fontColorStr: String,
    @SerializedName("text")
    val text: String
): Parcelable {

    fun getBgColor(): Int {
        return try {
            Color.parseColor("#$bgColorStr")
        } catch (e: Exception) {
            RWrapper.getColor(com.galvafen.base.R.color.color_ff0000)
        }
    }

    fun getFontColor(): Int {
        return try {
            Color.parseColor("#$fontColorStr")
        } catch (e: Exception) {
            RWrapper.getColor(com.galvafen.base.R.color.white)
        }
    }
}
