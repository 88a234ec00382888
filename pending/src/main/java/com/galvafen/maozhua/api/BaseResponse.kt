package com.galvafen.maozhua.api

import com.google.gson.annotations.JsonAdapter
import com.galvafen.base.wrapper.string
import com.galvafen.base.wrapper.toast
import com.galvafen.maozhua.R

@Suppress("MemberVisibilityCanBePrivate")
open class BaseResponse<T> constructor(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val content: T? = null,
    var status: Int = 0,
    val message: String = "",
    var httpException: Throwable? = null
) {
    /**
     * Only status 1000 counts as success. The default 0 and every other code mean failure.
     */
    fun isActionSuccess(): Boolean {
        return status == 1000
    }

    /**
     * A toast is shown only on failure and only when handleToast is true. An empty message falls
     * back to the generic network error text.
     */
    fun isSuccess(handleToast: Boolean = false): Boolean {
        if (isActionSuccess()) {
            return true
        } else {
            if (handleToast) {
                val resMsg =
                    if (message.isEmpty()) R.string.api_net_error.string else message
                resMsg.toast()
            }
            return false
        }
    }
}
