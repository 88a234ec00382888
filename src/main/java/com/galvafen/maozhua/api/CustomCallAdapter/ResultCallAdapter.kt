/*
 * Adapter that reports the given BaseResponse type as the body type and wraps each call in
 * ResultCall.
 */
package com.galvafen.maozhua.api.CustomCallAdapter

import com.galvafen.maozhua.api.BaseResponse
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * returnType 为响应体类型 BaseResponse<...>
 */
class ResultCallAdapter(private val returnType: Type) :
    CallAdapter<BaseResponse<Type>, Call<BaseResponse<Type>>> {

    /**
     * Retrofit uses this type to pick the converter for the body.
     */
    override fun responseType(): Type {
        return returnType
    }

    override fun adapt(call: Call<BaseResponse<Type>>): Call<BaseResponse<Type>> {
        return ResultCall(call)
    }
}
