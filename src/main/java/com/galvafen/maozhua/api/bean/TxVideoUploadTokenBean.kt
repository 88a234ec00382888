/*
 * Holds a video upload signature and its expiry in epoch seconds. getToken asks the account API
 * for one and returns the content only on success, otherwise null.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.operation.IAccountApi

data class TxVideoUploadTokenBean(
    @SerializedName("sig")
    val sig: String,
    @SerializedName("exp")
    val expiration: Long
) {
    /**
     * The token counts as expired 600 seconds early. For example, at now 1000, an exp of 1601 is
     * valid but 1600 is not.
     */
    val isValid: Boolean
        get() = System.currentTimeMillis() / 1000 + 600 < expiration // 提前 10 分钟失效

    companion object {
        suspend fun getToken(): TxVideoUploadTokenBean? {
            val accountApi = Api.api(IAccountApi::class.java)
            val response = accountApi.getTxVideoUploadToken()
            return if (response.isActionSuccess()) {
                response.content
            } else {
                null
            }
        }
    }
}
