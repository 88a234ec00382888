/*
 * Parcelable location in which every field may be null.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CoordinateBean(
    var city: String?,
    val latitude: Double?,
    val longitude: Double?,
    var province: String?
) : Parcelable {
    /**
     * Uses the city, then the province, then an empty string, so it is never null.
     */
    val showCity: String
        get() = city ?: province ?: ""
}
