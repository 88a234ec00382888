/*
 * Pages the user's friends from the account API and attaches a selection state to each one for an
 * invite screen, forcing people already in the group to show as selected. The paged list is
 * combined with the base class's selected-ID flow, so a change to either one re-maps the current
 * data.
 */
package com.galvafen.miao.home.groupchat

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.PageReqBody
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.publish.selectFriends.BaseSelectUsersViewModel
import com.galvafen.miao.publish.selectFriends.UserInfoWithSelection
import com.galvafen.miao.user.follow.ApiPagingSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SelectJoinGroupViewModel(
    private val joinedMembers: Set<String>,
    private val maxCount: Int
) : BaseSelectUsersViewModel() {

    /**
     * The cap comes straight from the caller and is repeated in the toast text.
     */
    override val maxSelectCount: Int = maxCount

    override fun showMaxSelectToast() {
        ToastWrapper.showToast("不可超过${maxCount}位猫友")
    }

    override val userWithSelected: Flow<PagingData<UserInfoWithSelection>> by lazy {
        // combine emits only after both flows have produced a value, then pairs the latest page
        // data with the latest selected set.
        combine(userFlow, selectedIds) { data, selected ->
            data.map { info ->
                // Members already in the group are shown as selected
                val alreadyJoined = joinedMembers.contains(info.id)
                // For example, an id found in joinedMembers but absent from selected still gets
                // true for selection and true for the third argument.
                UserInfoWithSelection(info, if (alreadyJoined) true else selected.contains(info.id), alreadyJoined)
            }
        }
    }

    override val userFlow: Flow<PagingData<UserInfo>> by lazy {
        // Loads 20 items per page and starts fetching the next page once 10 items remain before
        // the loaded edge.
        Pager(PagingConfig(pageSize = 20, prefetchDistance = 10, initialLoadSize = 20)) {
            ApiPagingSource {
                // `it` is the page key supplied by the paging source and is wrapped into the
                // request body.
                Api.api(IAccountApi::class.java).queryFriends(PageReqBody(it))
            }
        }.flow.cachedIn(viewModelScope)
    }

}
