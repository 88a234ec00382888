/*
 * Keeps the set of selected user ids and combines it with the user paging stream a subclass
 * supplies, marking each user selected or not. Clicks toggle an id, refusing additions past the
 * cap.
 */
package com.galvafen.miao.publish.selectFriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class BaseSelectUsersViewModel: ViewModel() {
    /**
     * 最大选择数量，0-无限制
     */
    open val maxSelectCount = 10

    /**
     * 当前被选中的用户id列表
     */
    val selectedIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * 用户信息流
     */
    abstract val userFlow: Flow<PagingData<UserInfo>>

    /**
     * 带有选择状态的用户信息流
     */
    open val userWithSelected: Flow<PagingData<UserInfoWithSelection>> by lazy {
        // A change to either the paging data or the selection set re-emits the mapped page.
        combine(userFlow, selectedIds) { userPaging, selectedUserIds ->
            userPaging.map { user ->
                val isSelected = selectedUserIds.contains(user.id)
                UserInfoWithSelection(user, isSelected, false)
            }
        }
    }


    fun onItemClicked(userId: String) {
        val selected = selectedIds.value

        val newSelected = if (selected.contains(userId)) {
            selected - userId
        } else {
            // Removal is always allowed, but an addition is refused once a positive cap is
            // reached: with cap 10 and 10 selected, the toast shows and the set stays unchanged.
            if (maxSelectCount > 0 && selected.size >= maxSelectCount) {
                showMaxSelectToast()
                return
            } else {
                selected + userId
            }
        }

        viewModelScope.launch {
            selectedIds.emit(newSelected)
        }
    }

    open fun showMaxSelectToast() {
        ToastWrapper.showToast("最多选择${maxSelectCount}人")
    }
}
