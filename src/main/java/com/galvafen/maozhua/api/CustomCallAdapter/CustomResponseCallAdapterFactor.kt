/*
 * Retrofit factory that claims only return types whose first type argument is a parameterized
 * BaseResponse, such as Call<BaseResponse<User>>, and hands that BaseResponse type to
 * ResultCallAdapter; returning null lets Retrofit try its other factories.
 */
package com.galvafen.maozhua.api.CustomCallAdapter

import com.galvafen.maozhua.api.BaseResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 只处理第一个泛型参数为 BaseResponse<...> 的返回类型，返回自定义的 ResultCall
 */
class CustomResponseCallAdapterFactor : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // A return type with no type arguments has nothing to inspect, so it is declined.
        if (returnType !is ParameterizedType) {
            return null
        }
        // The upper bound is taken, so a wildcard such as out BaseResponse<User> still resolves to
        // BaseResponse<User>.
        val containerType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        val rawType = CallAdapter.Factory.getRawType(containerType)

        if (rawType != BaseResponse::class.java) {
            return null
        }
        // A bare BaseResponse without its own argument is declined as well.
        if (containerType !is ParameterizedType) {
            return null
        }
        return ResultCallAdapter(containerType)
    }
}
