package com.galvafen.maozhua.api

import com.google.gson.annotations.JsonAdapter

/**
 * 分页接口数据返回，两次嵌套
 */
data class NewPageResponse<R>(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val content: NewPageData<R>?
) : BasePageResponse<R>()
