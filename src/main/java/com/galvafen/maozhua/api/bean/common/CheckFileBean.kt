/*
 * Holds a content check result that Gson reads from "risk_level" and that can be passed between
 * Android components as a Parcelable; isSuccess checks it against PASS.
 */
package com.galvafen.maozhua.api.bean.common

import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckFileBean(
    @SerializedName("risk_level") val riskLevel: String = ""
) : Parcelable {

    fun isSuccess(): Boolean {
        // Only an exact, case-sensitive "PASS" returns true; REJECT, REVIEW and the empty default
        // all return false.
        return TextUtils.equals(riskLevel, PASS)
    }

    companion object {
        // 审核危险等级：通过
        const val PASS = "PASS"

        // 审核危险等级：拒绝
        const val REJECT = "REJECT"

        // 审核危险等级：需复核
        const val REVIEW = "REVIEW"
    }
}
