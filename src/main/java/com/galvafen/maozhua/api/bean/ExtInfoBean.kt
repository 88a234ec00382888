/*
 * Pairs optional star-sign data with an optional URL as one Parcelable value.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable
import com.galvafen.maozhua.api.bean.star.StarSignBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtInfoBean(
    var starSignData: StarSignBean?,
    val url: String? = null
) : Parcelable
