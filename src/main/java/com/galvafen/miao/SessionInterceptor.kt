/*
 * Inspects response bodies for the session status codes below and passes the response and code to
 * InterceptorManager's callback on the main thread. Requests pass through unchanged.
 */
package com.galvafen.miao

import com.galvafen.network.interceptor.IInterceptorOperate
import com.galvafen.network.interceptor.InterceptorManager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class SessionInterceptor : IInterceptorOperate {

    override fun processRequest(oldRequest: Request, builder: Request.Builder) {}

    override fun interceptResponse(response: Response, content: String): Boolean {
        try {
            // A body that is not JSON or lacks an int status throws; the exception is printed and
            // the method returns false.
            val json = JSONObject(content)
            val status = json.getInt("status")
            // Session-related status codes
            if (status == 219 || status == 605 || status == 606) {
                // Returns true before the callback runs. With no callback set, nothing is invoked.
                MainScope().launch {
                    InterceptorManager.interceptorCallback?.invoke(response, status)
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
