/*
 * Parcelable URL holder; with bottomHeight 120 the game URL gains &card_bottom_height=120, and a
 * null url stays null.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WebBean(val url: String?) : Parcelable {

    fun getGameUrlByBottomHeight(bottomHeight: Int): String? = url?.let { it + String.format("&card_bottom_height=%s", bottomHeight) }
}
