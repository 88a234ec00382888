/*
 * Supplies Pager with paging sources for the nickname search. Each invoke builds a fresh
 * ApiPagingSource whose loads call searchNickname with the view model's current nickname, so a
 * source created after the query changes uses the new one.
 */
package com.galvafen.miao.home.friend.search

import androidx.paging.PagingSource
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.PageData
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.user.follow.ApiPagingSource

class NicknameSearchSource(private val model: SearchViewModel) : () -> PagingSource<Int, FollowUserBean> {

    override fun invoke(): PagingSource<Int, FollowUserBean> {
        return ApiPagingSource { page -> loadPage(page) }
    }

    private suspend fun loadPage(page: Int): BaseResponse<PageData<FollowUserBean>> {
        // An empty nickname throws before any request is made.
        if (model.nickname.isEmpty()) {
            throw Exception("")
        }
        return Api.api(IAccountApi::class.java).searchNickname(model.nickname).apply {
            // A failed response shows its message as a toast but is still returned to the paging
            // source.
            if (!isActionSuccess()) {
                showToast(message)
            }
        }
    }
}
