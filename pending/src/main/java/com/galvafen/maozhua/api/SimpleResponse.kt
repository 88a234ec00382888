package com.galvafen.maozhua.api

import com.google.gson.annotations.JsonAdapter

/**
 * 返回字段Content接口数据
 */
class SimpleResponse<T>(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val content: T?
) : BaseResponse()
