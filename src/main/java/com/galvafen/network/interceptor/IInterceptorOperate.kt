/*
 * Hooks that may edit an outgoing request's builder and inspect a response alongside its body
 * text.
 */
package com.galvafen.network.interceptor

import okhttp3.Request
import okhttp3.Response

interface IInterceptorOperate{
    fun processRequest(request: Request, builder: Request.Builder)
    fun interceptResponse(response: Response, content: String): Boolean
}
