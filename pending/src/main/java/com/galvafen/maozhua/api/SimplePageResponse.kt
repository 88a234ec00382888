package com.galvafen.maozhua.api

import com.google.gson.annotations.JsonAdapter

/**
 * 分页接口数据返回，一次嵌套
 */
data class SimplePageResponse<R>(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val content: BasePageResponse.PageData<R>?
) : BasePageResponse<R>()
