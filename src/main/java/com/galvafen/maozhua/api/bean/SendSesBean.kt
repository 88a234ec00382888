/*
 * Parcelable holder of current, maximum and remaining counts, so it can travel through Bundles.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SendSesBean(
    var curr: Int,
    val max: Int,
    var remain: Int,
): Parcelable
