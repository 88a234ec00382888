/*
 * Holds nullable star-sign and speed-sign texts plus a nested daily fortune, passed between
 * Android components as a Parcelable.
 */
package com.galvafen.maozhua.api.bean.star

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class StarSignBean(
    var isKaiYun: Boolean?,
    var starSign: String?,
    var starSignHeader: String?,
    var speedSignHeader: String?,
    val speedSign: String?,
    var speedSignScore: String?,
    var data: SignDailyFortuneBean?
): Parcelable
