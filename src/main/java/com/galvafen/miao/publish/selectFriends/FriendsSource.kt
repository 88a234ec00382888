/*
 * Pages through the current account's friend list for the Paging library and turns each returned
 * user into an unselected UserInfoWithSelection. Each load asks IAccountApi.queryFriends for one
 * page. The page, size and total that the server returns decide whether another page follows.
 * Loading only moves forward, and a refresh always starts again at page 1.
 */
package com.galvafen.miao.publish.selectFriends

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.PageReqBody
import com.galvafen.maozhua.api.operation.IAccountApi

class FriendsSource : PagingSource<Int, UserInfoWithSelection>() {

    override fun getRefreshKey(state: PagingState<Int, UserInfoWithSelection>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserInfoWithSelection> {
        // A null key means the first load, so paging starts at page 1.
        val page = params.key ?: 1
        try {
            val api = Api.api(IAccountApi::class.java)
            api.queryFriends(PageReqBody(page, params.loadSize)).apply {
                return if (isActionSuccess) {
                    val data = content
                    if (null != data) {
                        val nextPage = data.page + 1
                        // Paging stops once the pages seen cover the total. For example, size 20,
                        // page 3 and total 55 gives 60 >= 55, so the next key is null; with a
                        // total of 70 the next key is 4.
                        val endRefreshKey =
                            if (data.size * data.page >= data.total || page == nextPage) null
                            else nextPage
                        Log.d("SelectFriendsAdapter", "load() called with: params = $page , ${data.list?.size} ,${data.page}}")

                        LoadResult.Page(
                            data = content?.list?.map { UserInfoWithSelection(it, false, false) } ?: emptyList(),
                            prevKey = null,
                            nextKey = endRefreshKey
                        )
                    } else {
                        LoadResult.Error(Exception("resp.content is null"))
                    }
                } else {
                    LoadResult.Error(Exception(message))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    companion object
}
