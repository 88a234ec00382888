/*
 * Loads one work's conversation list page by page into listData, clearing it on refresh and
 * appending otherwise; workId must be set first.
 */
package com.galvafen.miao.user.work

import com.galvafen.base.notifyChanged
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.PageData
import com.galvafen.maozhua.api.bean.ConversationBean
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.BaseLoadListViewModel
import kotlin.properties.Delegates

class WorkMessageViewModel : BaseLoadListViewModel<ConversationBean>() {
    var workId by Delegates.notNull<Long>()

    suspend fun loadList(isRefresh: Boolean): BaseResponse<PageData<ConversationBean>> {
        // E.g. currentPage 3 requests page 4; currentPage follows the server reply.
        val page = if (isRefresh) 1 else currentPage + 1
        val response =
            Api.api(IWorkApi::class.java).getTalkMessageListByWork(workId, page)
        // Without content nothing changes and the response is just returned.
        response.content?.let {
            currentPage = it.currentPage
            if (isRefresh) {
                listData.value?.clear()
            }
            listData.value?.addAll(it.list ?: arrayListOf())
            // The list is edited in place, so observers are told explicitly.
            listData.notifyChanged()
            // fewer than a full page of 20 items means there is nothing more to load
            noMoreData.value =
                !((it.list?.size ?: 0) >= 20)
        }
        return response
    }
}
