/*
 * Wraps a Retrofit Call of BaseResponse so that asynchronous failures reach the caller's
 * onResponse instead of onFailure. Network errors and non-2xx responses both become a successful
 * Response carrying a BaseResponse with code -1 and the throwable. Every other Call member,
 * including execute, is delegated to proxy unchanged.
 */
package com.galvafen.maozhua.api.CustomCallAdapter

import com.galvafen.maozhua.api.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<T>(private val proxy: Call<BaseResponse<T>>) :
    Call<BaseResponse<T>> by proxy {

    override fun enqueue(callback: Callback<BaseResponse<T>>) {
        proxy.enqueue(object : Callback<BaseResponse<T>?> {
            override fun onFailure(call: Call<BaseResponse<T>?>, t: Throwable) {
                val response = BaseResponse<T>(null, -1, "", t)
                callback.onResponse(this@ResultCall, Response.success(response))
            }

            override fun onResponse(
                call: Call<BaseResponse<T>?>,
                response: Response<BaseResponse<T>?>,
            ) {
                // isSuccessful covers codes 200 to 299; such responses pass through as received,
                // with the proxy's call rather than this wrapper.
                if (response.raw().isSuccessful) {
                    callback.onResponse(call, response)
                } else {
                    val httpException = HttpException(response)
                    val baseResponse = BaseResponse<T>(null, -1, "", httpException)
                    callback.onResponse(this@ResultCall, Response.success(baseResponse))
                }
            }
        })
    }

    override fun clone(): Call<BaseResponse<T>> {
        // The clone is wrapped again so that the copy keeps the failure conversion.
        return ResultCall(proxy.clone())
    }
}
