/*
 * Parcelable membership record with expiry and type, and hand-written equality over both fields.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberBean (val expire:Long?, val type:Int?):Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MemberBean
        if (expire != other.expire) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = expire?.hashCode() ?: 0
        // A null expire or type contributes 0, so a null type and a zero type hash the same.
        result = 31 * result + (type ?: 0)
        return result
    }
}
