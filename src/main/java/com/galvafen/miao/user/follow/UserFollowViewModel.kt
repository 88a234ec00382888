/*
 * Holds the follow relationship between the signed-in account and one other user as observable
 * live data. For the user's own id nothing runs, and the status stays at not-followed both ways.
 * Otherwise, creation starts collecting MainPanel's shared reload flow and then requests the
 * status. The request never writes followStatus itself: it emits into that flow, and the collector
 * copies matching results into followStatus.
 */
package com.galvafen.miao.user.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.home.FollowStatusWithUser
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserFollowViewModel(val userId: Long) : ViewModel() {

    /**
     * Starts as not-followed in both directions, and a null value makes isMutualFollow return
     * false.
     */
    val followStatus = MutableLiveData<FollowStatusBean?>(FollowStatusBean(false, false))

    init {
        if (!UserInfoManager.isSelf(userId)) {
            viewModelScope.launch {
                MainPanel.getInstance().reloadFlow.collectLatest {
                    // Events for other user ids are skipped, so only this user's status is posted.
                    if (it.userId == userId) {
                        followStatus.postValue(it.followStatus)
                    }
                }
            }
            requestFollowStatus()
        }
    }

    fun isMutualFollow(): Boolean {
        val value = followStatus.value
        return value != null && value.meFollowed && value.followedMe
    }

    fun requestFollowStatus() {
        viewModelScope.launch(NetCoroutineException(false)) {
            val response = Api.api(IAccountApi::class.java).followStat(userId)
            // A failed response or null content emits nothing, so followStatus keeps its previous
            // value.
            if (response.isSuccess(true)) {
                val content = response.content
                if (content != null) {
                    MainPanel.getInstance().reloadFlow.emit(FollowStatusWithUser(userId, content))
                }
            }
        }
    }
}
