/*
 * Parcelable badge style made of text, text color, background color list and orientation code;
 * officeLabel builds one fixed badge with two background colors and orientation 0.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Label(
    val text: String?,
    val textColor: String?,
    val bgColors: List<String>?,
    val orientation: Int?, // 0，1 横向，2  纵向
) : Parcelable {
    companion object {
        fun officeLabel(): Label {
            return Label(
                text = "官方",
                textColor = "#695300",
                bgColors = listOf("#FFE890", "#FFCC0E"),
                orientation = 0
            )
        }
    }
}
