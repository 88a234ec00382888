/*
 * A Parcelable pair of unread flags: isUnRead is true if either is set, and isHaveRead is false
 * only if both are.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BadgeBean(
    var mutual: Boolean,
    var fans: Boolean,
) : Parcelable {
    fun isHaveRead(): Boolean {
        return !mutual || !fans
    }

    fun isUnRead(): Boolean {
        return mutual || fans
    }
}
