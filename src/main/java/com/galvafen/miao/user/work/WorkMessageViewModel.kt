package com.galvafen.miao.user.work

import com.galvafen.base.notifyObserver
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.SimplePageResponse
import com.galvafen.maozhua.api.bean.MessageBean
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.BaseLoadListViewModel
import kotlin.properties.Delegates

class WorkMessageViewModel : BaseLoadListViewModel<MessageBean>() {
    var workId by Delegates.notNull<Long>()

    suspend fun loadList(isRefresh: Boolean): SimplePageResponse {
        // Refresh restarts at page 1; otherwise asks for the next page, then adopts the server's
        // currentPage.
        page = if (isRefresh) 1 else page + 1
        val response =
            Api.api(IWorkApi::class.java).getTalkMessageListByWork(workId, page)
        response.content?.let {
            page = it.currentPage
            if (isRefresh) {
                // On refresh the old items are dropped before the new page is appended; a null
                // list adds nothing.
                listLiveData.value?.clear()
            }
            listLiveData.value?.addAll(it.list ?: arrayListOf())
            listLiveData.notifyObserver()
            // fewer than a full page of 20 items means there is nothing more to load
            loadEnd.value =
                !((it.list?.size ?: 0) >= 20)
        }
        return response
    }
}
