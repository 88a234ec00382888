/*
 * Holds the signed-in user's home page state and a paged list of their works. loadUserHome fills
 * userHomeData, and userInfoData and ipTextData merge it with the live user info from
 * UserInfoManager. workPagingFlow loads works page by page and combines them with a set of deleted
 * ids, so deleteItem hides a removed work without reloading the list. switchScopeStatus changes
 * the bean in place once the server accepts the change.
 */
package com.galvafen.miao.user.mine

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.filter
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.UserHomeBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.EnableScopeReq
import com.galvafen.maozhua.api.business.IdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.network.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MineHomeViewModel : ViewModel() {
    private val logTag = "MineHomeViewModel"
    val userHomeData = MutableLiveData<UserHomeBean>()

    /**
     * Whichever source fires last sets the value. A home update falls back to the manager's
     * current user, and a manager update falls back to the home data's user.
     */
    val userInfoData = MediatorLiveData<UserInfo>().apply {
        addSource(userHomeData) {
            value = it?.user ?: UserInfoManager.instance.currentUserInfo
        }

        addSource(UserInfoManager.instance.userInfo) {
            value = it ?: userHomeData.value?.user
        }
    }

    val ipTextData = MediatorLiveData<String>().apply {
        // Prefers the current user's ip text, falls back to the observed user info.
        fun updateIpText() {
            val ipText =
                UserInfoManager.instance.currentUserInfo?.ipText.takeIf { !it.isNullOrEmpty() }
                    ?: UserInfoManager.instance.userInfo.value?.ipText
            if (!ipText.isNullOrEmpty()) {
                value = ipText
            } else {
                // Null or empty text becomes "", so observers never receive null from this source.
                value = ""
            }
        }
        addSource(userHomeData) {
            updateIpText()
        }
        addSource(UserInfoManager.instance.userInfo) {
            updateIpText()
        }
    }

    /**
     * Holds ids of works deleted in this session. Each change re-runs the combine below.
     */
    private val deleteIdsFlow = MutableStateFlow<Set<Long>>(setOf())

    // Paged works with the locally deleted ones filtered out.
    val workPagingFlow = combine(
        Pager(
            config = PagingConfig(pageSize = 3, initialLoadSize = 6),
            pagingSourceFactory = {
                object : PagingSource<Int, BottleWorkBean>() {
                    /**
                     * A refresh always restarts from page 0.
                     */
                    override fun getRefreshKey(state: PagingState<Int, BottleWorkBean>): Int? {
                        return 0
                    }

                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BottleWorkBean> {
                        // Keys are page indexes. The first load has a null key, so it fetches page
                        // 0, and when hasMore() is true the next key is 1.
                        val nextPage = params.key ?: 0
                        val result = Api.api(IWorkApi::class.java)
                            .getOtherWorkList(null, nextPage, 3)
                        return if (result.isActionSuccess) {
                            LoadResult.Page(
                                data = result.content?.data ?: emptyList(),
                                prevKey = null,
                                nextKey = if (result.content?.hasMore() == true) nextPage + 1 else null
                            )
                        } else {
                            result.httpException?.printStackTrace()
                            LoadResult.Error(ApiException(result.status, result.message))
                        }
                    }

                }
            }).flow.cachedIn(viewModelScope),
        deleteIdsFlow,
    ) { data, deleteIds ->
        Log.d(logTag, " combine called with:  deleteIds = ${deleteIds}")
        // Filters the cached PagingData, so a delete re-emits the already loaded pages. For
        // example, deleteIds {7} drops only the bean with id 7.
        data.filter { bean ->
            !deleteIds.contains(bean.id)
        }
    }

    suspend fun deleteItem(bean: BottleWorkBean): Boolean {
        // Without an id, no request is sent and the result is false.
        val workId = bean.id ?: return false
        val rep = IdRep(workId)
        val rs = Api.api(IWorkApi::class.java, rep)
            .deleteBottle(rep)
        if (rs.isSuccess(true)) {
            // The emit runs in its own coroutine and true is returned at once, so the list may
            // update after the caller resumes.
            viewModelScope.launch {
                // Builds a new set so the StateFlow sees a changed value. For example, {3} plus 5
                // gives {3, 5}.
                val deleteIds = deleteIdsFlow.value + workId
                Log.d(logTag, "deleteItem() called${deleteIds}")
                deleteIdsFlow.emit(deleteIds)
            }
            return true
        }
        return false
    }

    suspend fun switchScopeStatus(bean: BottleWorkBean, status: Int): Boolean {
        val req = EnableScopeReq(bean.id, status)
        val rs = Api.api(IWorkApi::class.java, req)
            .showScope(req)
        if (rs.isSuccess(true)) {
            // Changes the bean in place and emits no new paging data.
            bean.showScope = status
            return true
        }
        return false
    }

    internal suspend fun loadUserHome() {
        // Returns quietly when no user is signed in. It throws if the id is missing or the request
        // fails.
        val user = UserInfoManager.instance.currentUserInfo ?: return
        val uid = user.userId ?: throw Exception("user id is null")
        val rs = Api.api(IAccountApi::class.java)
            .getUserHomeInfo(uid)
        if (!rs.isSuccess(true)) {
            throw  Exception(rs.message)
        }
        rs.content?.apply {
            // Copies the response's medals onto its user.
            this.user?.medals = medals
        }
        rs.content?.apply {
            // Replaces the server's description and background with the locally held user's
            // values. The `user` used here is the local value read above.
            this.user?.description = UserInfoManager.instance.currentUserInfo?.description
            this.user?.apply {
                homepageBackground = user.homepageBackground
            }
        }
        // setValue must run on the main thread. It triggers both mediators.
        userHomeData.value = rs.content
    }
}
