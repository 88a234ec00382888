package com.galvafen.maozhua.api

open class PageData<T>(
    val pages: Int = 0,
    val currentPage: Int = 0,
    val total: Int = 0
):BasePageData<T>() {

    /**
     * With currentPage 3 and pages 3, this returns false and paging ends.
     */
    override fun hasMore(): Boolean {
        return currentPage < pages
    }
}
