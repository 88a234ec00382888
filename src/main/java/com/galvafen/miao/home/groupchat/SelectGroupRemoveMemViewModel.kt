/*
 * Supplies an in-memory list of group members as paged data for a selection screen and caps how
 * many of them may be picked.
 */
package com.galvafen.miao.home.groupchat

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.publish.selectFriends.BaseSelectUsersViewModel
import com.galvafen.miao.user.follow.OnePagerSource

import kotlinx.coroutines.flow.Flow

class SelectGroupRemoveMemViewModel(
    private val groupMember: List<UserInfo>,
    removeCount: Int
) : BaseSelectUsersViewModel() {

    /**
     * Computed once at construction, e.g. 8 members with removeCount 3 gives 5, and this becomes
     * the selection cap below.
     */
    private val remainingCount = groupMember.size - removeCount

    override val maxSelectCount: Int = remainingCount

    override fun showMaxSelectToast() {
        ToastWrapper.showToast("群聊至少包含3人哦")
    }

    override val userFlow: Flow<PagingData<UserInfo>> by lazy {
        Pager(PagingConfig(pageSize = 20)) {
            // Each time the pager builds a source, the lambda hands back the same constructor
            // list.
            OnePagerSource { groupMember }
        }.flow.cachedIn(viewModelScope)
    }

}
