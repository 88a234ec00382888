/*
 * Turns any throwable into a single toast message, picking the text by exception type;
 * NetCoroutineException calls it when its toast flag is set.
 */
@file:JvmName("NetCoroutineExceptionKt")

package com.galvafen.maozhua.api

import android.util.Log
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.network.ApiException
import java.net.UnknownHostException
import retrofit2.HttpException

fun Throwable.netToast() {
    val e = this
    if (e is HttpException) {
        // An OkHttp response body can be read only once, so this call consumes the error body.
        val errorMessage = e.response()?.errorBody()?.string()
        if (!errorMessage.isNullOrEmpty()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error))
        } else {
            // Only an absent or empty error body reaches here, and the HTTP status message is
            // formatted into the server-error text.
            ToastWrapper.showToast(RWrapper.getFormattedString(R.string.api_server_error, e.message()))
        }
    } else if (e is UnknownHostException) {
        ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error))
    } else if (e is ApiException) {
        Log.d("UriHandler", "netToast() called ${e.message}")
        ToastWrapper.showToast(e.message)
    } else {
        // Other exceptions show their own message, or the generic request-error text when that
        // message is null.
        ToastWrapper.showToast(e.message ?: RWrapper.getString(R.string.api_request_error))
    }
}
