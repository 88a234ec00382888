/*
 * Generic paged-response envelope whose payload carries the item list together with page count,
 * current page and total counters.
 */
package com.galvafen.maozhua.api

import com.google.gson.annotations.JsonAdapter

open class BasePageResponse<T> : BaseResponse<BasePageResponse.PageData<T>>() {

    /**
     * 统一分页返回格式
     */
    class PageData<T>(
        val pages: Int = 0,
        val currentPage: Int = 0,
        val total: Int = 0,
        @JsonAdapter(EmptyStringNullTypeAdapter::class)
        val list: ArrayList<T>?
    )
}
