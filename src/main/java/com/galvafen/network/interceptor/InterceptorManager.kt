/*
 * Lazily builds one shared list of response hooks, starting with a SessionInterceptor, and keeps a
 * global callback that hooks may fire.
 */
package com.galvafen.network.interceptor

import okhttp3.Response

class InterceptorManager {

    val interceptors = arrayListOf<IInterceptorOperate>(SessionInterceptor())

    companion object {
        var interceptorCallback: ((response: Response, code: Int) -> Unit)? = null

        val instance: Lazy<InterceptorManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InterceptorManager()
        }

    }



}
