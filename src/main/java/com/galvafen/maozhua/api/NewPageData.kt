package com.galvafen.maozhua.api

open class NewPageData<T>(
    val page: Int = 0,
    val size: Int = 0,
    val total: Int = 0
):BasePageData<T>() {
    /**
     * With page 2, size 20 and total 45, 40 < 45, so more remain.
     */
    override fun hasMore(): Boolean {
        return page * size < total
    }
}
