/*
 * Loads a cursor-paged black list into the shared listData and removes users through IAccountApi.
 * loadList returns a suspend lambda for the base class to run, and the last loaded entry's id
 * becomes the cursor for the next request.
 */
package com.galvafen.miao.account

import com.galvafen.base.notifyChanged
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.business.BlackListResp
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.base.BaseLoadListViewModel

class BlackListViewModel : BaseLoadListViewModel<BlackListResp>() {

    var lastId = ""

    /**
     * A null uid skips the request and reports false.
     */
    suspend fun removeBlackList(uid: Long?) : Boolean{
        return if (uid != null) {
            val api = Api.api(IAccountApi::class.java)
            api.removeBlackList(uid).isSuccess(true)
        } else {
            false
        }
    }

    fun loadList(isRefresh: Boolean): suspend () -> BaseResponse<*> = {
        currentPage = if (isRefresh) 1 else currentPage + 1
        val api = Api.api(IAccountApi::class.java)
        val resp = api.getBlackList(if (isRefresh) "" else lastId)
        resp.apply {
            content?.let {
                if (isRefresh) {
                    listData.value?.clear()
                }
                // The size is taken before appending so the check below can tell whether this page
                // added anything.
                val lastSize = listData.value?.size ?: 0
                listData.value?.addAll(it)
                listData.notifyChanged()
                // the id of the last loaded entry is the cursor for the next page
                listData.value?.lastOrNull()?.let { last ->
                    lastId = last.id?.toString() ?: ""
                }
                // True when the list did not grow or holds fewer than 20 entries; for example, 20
                // before and 20 after gives true.
                isLoading.value = (listData.value?.size ?: 0) <= lastSize || (listData.value?.size
                    ?: 0) < 20
            }
        }
    }
}
