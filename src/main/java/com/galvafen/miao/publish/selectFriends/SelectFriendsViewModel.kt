/*
 * Builds three cached paging streams for choosing recipients: users from the account API's
 * star-target list, official accounts, and the groups the current user has joined. The
 * official-account and group streams are each combined with the inherited selectedIds flow, so
 * every item is wrapped with a flag saying whether its id is currently selected. Caching in
 * viewModelScope lets repeated collections reuse loaded pages.
 */
package com.galvafen.miao.publish.selectFriends

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.PageReqBody
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.user.follow.ApiPagingSource
import com.galvafen.miao.user.follow.OnePagerSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * 选择朋友
 */
class SelectFriendsViewModel : BaseSelectUsersViewModel() {

    /**
     * Overrides the base user stream; the first load asks for 20 items, later loads for 10.
     */
    override val userFlow: Flow<PagingData<UserInfo>> = Pager(
        config = PagingConfig(pageSize = 10, initialLoadSize = 20),
        pagingSourceFactory = { ApiPagingSource { Api.api(IAccountApi::class.java).getStarTargetList() } }
    ).flow
        .cachedIn(viewModelScope)

    val officialAccountsFlow: Flow<PagingData<UserInfo>> = Pager(
        config = PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = { ApiPagingSource { Api.api(IAccountApi::class.java).queryOfficialAccounts(PageReqBody(page = it, size = 20)) } }
    ).flow.cachedIn(viewModelScope)

    /**
     * Re-emits whenever either a new page arrives or the selection set changes, so checkmarks
     * update without reloading data.
     */
    val officialAccountsSelected = officialAccountsFlow.combine(selectedIds) { page, ids ->
        page.map { UserInfoWithSelection(it, ids.contains(it.id), false) }
    }

    val groupListFlow: Flow<PagingData<UserInfo>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            OnePagerSource {
                // Groups arrive in a single load; a null result yields an empty list.
                OpenIMManager.getJoinedGroups().data?.map {
                    UserInfo(photo = it.faceURL, groupId = it.groupID, nickname = it.groupName)
                } ?: emptyList()
            }
        }
    ).flow.cachedIn(viewModelScope)

    val groupSelected = groupListFlow.combine(selectedIds) { page, ids ->
        page.map { UserInfoWithSelection(it, ids.contains(it.id), false) }
    }

    companion object
}
