/*
 * Loads the feedback list page by page, 20 items per request, into the inherited listData. A
 * refresh asks for page 1 and clears the list first, while any other load asks for currentPage + 1
 * and appends. The server's page number and total are recorded, and isLoading is set once the
 * loaded size reaches the total. A response without content throws with the server message.
 */
package com.galvafen.miao.account.feedback

import com.galvafen.base.notifyChanged
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.bean.FeedbackBean
import com.galvafen.maozhua.api.business.FeedbackResp
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.base.BaseLoadListViewModel

class FeedbacksViewModel : BaseLoadListViewModel<FeedbackBean>() {
    var total = 0
    suspend fun loadList(isRefresh: Boolean): BaseResponse<FeedbackResp> {
        val response =
            Api.api(IAccountApi::class.java).getFeedbackList(if (isRefresh) 1 else currentPage + 1, 20)
        response.content?.also { feedbackResp ->
            feedbackResp.simpleResponsePageInfo?.let { pageInfo ->
                currentPage = pageInfo.currentPage ?: 0
                val listData = listData
                if (isRefresh) {
                    listData.value?.clear()
                }
                listData.value?.addAll(pageInfo.list ?: ArrayList())
                listData.notifyChanged()
                pageInfo.total?.let {
                    total = it
                } ?: let {
                    // Without a reported total, the count of items loaded so far stands in for it.
                    total = listData.value?.size ?: 0
                }
                // true once every item reported by the server has been loaded
                isLoading.value = (listData.value?.size ?: 0) >= (pageInfo.total ?: 0)
            }
        } ?: let {
            throw Exception(response.message)
        }
        return response
    }
}
