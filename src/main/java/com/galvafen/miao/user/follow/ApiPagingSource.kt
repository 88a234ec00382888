/*
 * Turns a page-numbered API call into a Paging source, mapping failed responses and exceptions to
 * error results and successful pages to neighbouring keys.
 */
package com.galvafen.miao.user.follow

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvafen.maozhua.api.BasePageData
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.miao.base.booleanOrFalse

open class ApiPagingSource<T : Any, R : BasePageData<T>>(
    protected val pageLoader: suspend (Int) -> BaseResponse<R>,
) : PagingSource<Int, T>() {

    /**
     * Refresh always restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // The initial load has no key.
        val pageNum = params.key ?: 1
        return try {
            val result = pageLoader(pageNum)
            if (!result.isActionSuccess) {
                return LoadResult.Error(Exception(result.message))
            }
            val hasMore = result.content?.hasMore() ?: false
            // Example: page 3 with items and hasMore gives keys 2 and 4; an empty list or hasMore
            // false ends paging.
            LoadResult.Page(
                data = result.content?.list() ?: arrayListOf(),
                prevKey = if (pageNum == 1) null else pageNum - 1,
                nextKey = if (result.content?.list()?.isNotEmpty().booleanOrFalse && hasMore) pageNum + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
