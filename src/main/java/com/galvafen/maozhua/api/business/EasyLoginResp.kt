/*
 * Login response parsed by Gson and parcelable, so it can be handed between Android components.
 */
package com.galvafen.maozhua.api.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.bean.UserInfo
import kotlinx.android.parcel.Parcelize

/**
 * Only userInfo is nullable; the other fields have no defaults and must all be supplied.
 */
@Parcelize
data class EasyLoginResp(
    //注册 token
    @SerializedName("register_verify_code")
    val registerVerifyCode: String,
    //登录 token
    val token: String,
    @SerializedName("user_id")
    val userId: Long,
    //用户信息
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @SerializedName("phone")
    val phone: String

) : Parcelable
