/*
 * Flags successful responses whose JSON body has status 219, 605 or 606, and passes the response
 * and status to InterceptorManager's shared callback on the main scope.
 */
package com.galvafen.network.interceptor

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class SessionInterceptor : IInterceptorOperate {

    override fun processRequest(request: Request, builder: Request.Builder) {

     }

    override fun interceptResponse(response: Response, content: String): Boolean {
        // Responses that are not successful are never parsed.
        if (!response.isSuccessful) {
            return false
        }
        val retValue = try {
            val jsonObject = JSONObject(content)
            // optInt gives 0 when "status" is missing or not numeric, so such bodies are not
            // flagged.
            val err = jsonObject.optInt("status")
            var isNeedShow = false
            if (err == 219 || err == 605 || err == 606) {
                // Hand these status codes to the registered callback on the main scope
                MainScope().launch {
                    // The callback is read when the coroutine runs, not when the response arrives;
                    // if none is set, nothing is called.
                    val interceptCallback = InterceptorManager.interceptorCallback
                    interceptCallback?.invoke(response, err)
                }
                isNeedShow = true
            }
            isNeedShow
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return retValue
    }

}
