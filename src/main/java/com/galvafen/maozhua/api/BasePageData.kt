/*
 * Holds one page of list results parsed by Gson, with hasMore defaulting to false.
 */
package com.galvafen.maozhua.api

import com.google.gson.annotations.JsonAdapter

open class BasePageData<T>(
    @JsonAdapter(EmptyStringNullTypeAdapter::class)
    val list: ArrayList<T>? = null
) {
    @Suppress("MemberVisibilityCanBePrivate")
    open fun hasMore() = false

    fun list(): MutableList<T>? = list
}
