/*
 * Builds Retrofit service proxies and prepares request parameters for them. The api overloads ask
 * RetrofitManager for a new Retrofit instance on every call, adding
 * CustomResponseCallAdapterFactor. The base URL comes from getBaseHostUrl, which falls back to
 * GlobalConfig.API_HOST until injectBaseUrl stores a URL. requestByFlow turns one suspend call
 * into a Flow of LoadState values. toMap and toFormMap read an object's instance fields by
 * reflection and turn them into form parts.
 */
package com.galvafen.maozhua.api

import android.text.TextUtils
import com.galvafen.maozhua.api.CustomCallAdapter.CustomResponseCallAdapterFactor
import com.galvafen.maozhua.api.ali.AliOss
import com.galvafen.network.IRetrofitBuilder
import com.galvafen.network.RetrofitManager
import java.lang.reflect.Modifier
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object Api {


    /**
     * The url default is evaluated on each call, so a URL injected later reaches every service
     * created afterwards.
     */
    fun <T> api(
        service: Class<T>,
        url: String = getBaseHostUrl(),
        builder: IRetrofitBuilder = ApiRetrofitBuilder()
    ): T {
        return RetrofitManager.instance.value.newRetrofitInstance(
            url, builder, listOf(
                CustomResponseCallAdapterFactor()
            )
        ).create(service)
    }

    /*
    * 全部由我来包装请求参数
    * */
    fun <T> api(service: Class<T>, params: Any?, url: String = getBaseHostUrl()): T =
        api(service, url, ApiRetrofitBuilder(params))

    /** Calls one endpoint of service S, e.g. `Api.api<IWorkApi, ProvinceCityBean> { cityLbs() }`. */
    suspend inline fun <reified S, R> api(block: S.() -> BaseResponse<R>): BaseResponse<R> =
        api(S::class.java).block()

    /** The same with signed request params P, handed to the call: `Api.api<IGroupApi, Req>(req) { join(it) }`. */
    suspend inline fun <reified S, P : Any> api(params: P, block: S.(P) -> BaseResponse<*>): BaseResponse<*> =
        api(S::class.java, params).block(params)

    /**
     * Defaults to the OSS endpoint with OssJsonRetrofitBuilder and passes no extra call adapter
     * factories.
     */
    fun <T> apiJson(
        service: Class<T>,
        url: String = AliOss.DEFAULT_OSS_POINT,
        builder: IRetrofitBuilder = OssJsonRetrofitBuilder()
    ): T =
        RetrofitManager.instance.value.newRetrofitInstance(
            url, builder, emptyList()
        ).create(service)


    /**
     * Empty means no URL has been injected yet.
     */
    private var BASE_HOST_URL: String = ""

    fun getBaseHostUrl() = if (TextUtils.isEmpty(BASE_HOST_URL)) GlobalConfig.API_HOST else BASE_HOST_URL

    /**
     * A second call with a non-empty URL already stored throws. An empty argument leaves the field
     * empty, so a later call is still accepted.
     */
    fun injectBaseUrl(url: String) {

        if (!TextUtils.isEmpty(BASE_HOST_URL)) {
            throw IllegalStateException("this method only invoke once!!!")
        }
        BASE_HOST_URL = url
    }


    /**
     * Emission order: on success Loading, Success(content), Complete(true); on a failed status
     * Loading, Failure(status, message), Complete(false); on an exception Loading, Error(e),
     * Complete(false).
     */
    fun <D> requestByFlow(block: suspend () -> BaseResponse<*>): Flow<LoadState<D>> = flow {
        emit(LoadState.Loading())
        var complete = false
        try {
            val resp = block()
            if (!resp.isSuccess(false)) {
                emit(LoadState.Failure(resp.status, resp.message))
            } else {
                emit(LoadState.Success(resp.content as D?))
                complete = true
            }
        } catch (e: Exception) {
            emit(LoadState.Error(e))
        } finally {
            // Emitted from finally, so a Complete closes every one of these paths.
            emit(LoadState.Complete(complete))
        }
    }

    /*
    * 全部由我来包装请求参数
    * */
    fun toFormMap(obj: Any): Map<String, RequestBody> {
        return toMap(obj).run {
            generateRequestBody(this)
        }
    }

    /**
     * 生成表单请求参数
     */
    fun generateRequestBody(requestDataMap: Map<String, String>): Map<String, RequestBody> {
        val requestBodyMap = LinkedHashMap<String, RequestBody>()
        for ((key, value) in requestDataMap) {
            // Each value becomes a form part. LinkedHashMap keeps the order of the input map.
            requestBodyMap[key] = value.toRequestBody(MultipartBody.FORM)
        }
        return requestBodyMap
    }

    fun convertObjToStr(value: Any): String {
        return when {
            // java.lang types such as Integer or String use toString. java.util.Date is not in
            // that package, so it reaches the next branch.
            value.javaClass.name.startsWith("java.lang") -> {
                value.toString()
            }
            value is Date -> {
                // A Date is sent as epoch milliseconds, not as formatted text.
                value.time.toString()
            }
            else -> {
                value.toString()
            }
        }

    }

    fun toMap(obj: Any): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // declaredFields covers only this class's own fields, not inherited ones, and static
        // fields are skipped below.
        for (field in obj.javaClass.declaredFields) {
            if (Modifier.isStatic(field.modifiers)) {
                continue
            }
            //让jvm不去检查权限了，
            field.isAccessible = true
            // Every field name is mapped to its value's string form, in the order returned by
            // declaredFields.
            map[field.name] = convertObjToStr(field[obj])
        }
        return map
    }


}
