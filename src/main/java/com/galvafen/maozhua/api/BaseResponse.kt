/*
 * Models the shared response envelope: a typed content payload, a numeric status, a server message
 * and an optional Throwable. A response counts as successful only when status is 1000. isSuccess
 * can optionally show a toast that falls back to a localized network-error string when the message
 * is empty. The nullable extension treats a missing response as failure.
 */
package com.galvafen.maozhua.api

import com.google.gson.annotations.JsonAdapter
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.R

@Suppress("MemberVisibilityCanBePrivate")
open class BaseResponse<T> constructor(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val content: T? = null,
    var status: Int = 0,
    val message: String = "",
    var httpException: Throwable? = null
) {
    fun isActionSuccess(): Boolean {
        return status == 1000
    }

    /**
     * Without JvmName, the property getter would compile to a JVM method named isActionSuccess(),
     * which clashes with the function of the same signature.
     */
    @get:JvmName("isActionSuccessValue")
    val isActionSuccess: Boolean
        get() = isActionSuccess()

    fun isSuccess(handleToast: Boolean = false): Boolean {
        if (isActionSuccess()) {
            return true
        } else {
            if (handleToast) {
                val resMsg =
                    if (message.isEmpty()) RWrapper.getString(R.string.api_net_error) else message
                ToastWrapper.showToast(resMsg)
            }
            return false
        }
    }
}

/** isSuccess for a response that may be missing, with the toast flag under the name some callers pass. */
fun BaseResponse<*>?.isSuccess(showToast: Boolean = false): Boolean = this?.isSuccess(handleToast = showToast) == true
