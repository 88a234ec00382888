/*
 * Supplies a new ApiPagingSource on each invoke. Each page request fetches the follow list for the
 * type and updates the model's total and title as a side effect.
 */
package com.galvafen.miao.home.friend

import androidx.paging.PagingSource
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.user.follow.ApiPagingSource

internal class FollowMePager(
    private val model: FriendViewModel,
    private val type: FriendContainerViewModel.Type
) :
    Function0<PagingSource<Int, FollowUserBean>> {
    override fun invoke(): PagingSource<Int, FollowUserBean> {
        // model.loading is set to true here; nothing in this lambda sets it back.
        return ApiPagingSource(pageLoader = {
            model.loading = true
            val response = Api.api(IAccountApi::class.java).followList(type.data, it)
            response.content?.total.intOrZero().coerceAtLeast(0).also {
                model.total = it
            }
            model.title.set(FriendViewModel.formatTitle(type, model.total))
            response
        })
    }
}
