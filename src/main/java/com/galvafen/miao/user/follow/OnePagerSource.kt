/*
 * Wraps a loader that returns a whole list as a single-page Paging source. The one page has no
 * previous or next key, and a thrown exception becomes an error result.
 */
package com.galvafen.miao.user.follow

import androidx.paging.PagingSource
import androidx.paging.PagingState

class OnePagerSource<T: Any>(
    private val loader: suspend () -> List<T>,
) : PagingSource<Int, T>() {
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val data = loader()
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
