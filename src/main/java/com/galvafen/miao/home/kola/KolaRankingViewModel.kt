/*
 * Holds the ranking fetched from the account API and keeps each listed user's follow status in
 * sync with updates from MainPanel's reloadFlow. loadRanking stores both the whole response and
 * its list. The collector started in init replaces one matching entry and publishes a new list so
 * observers see a change. Updates that arrive while rankingList is still null are dropped.
 */
package com.galvafen.miao.home.kola

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.KolaRankingResp
import com.galvafen.maozhua.api.bean.KolaRankingUser
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.launch

class KolaRankingViewModel : ViewModel() {
    
    val rankingList = MutableLiveData<List<KolaRankingUser>>()
    val rankingResp = MutableLiveData<KolaRankingResp>()
    
    init {
        // 监听关注状态变化
        viewModelScope.launch {
            MainPanel.getInstance().reloadFlow.collect { status ->
                // 更新排行榜中对应用户的关注状态
                rankingList.value?.let { list ->
                    val mutableList = list.toMutableList()
                    val index = mutableList.indexOfFirst { it.user.userId == status.userId }
                    if (index >= 0) {
                        // Sets the new status on a copy so the element held by the previously
                        // published list is not changed in place.
                        val updatedUser = mutableList[index].copy()
                        updatedUser.followStatusBean = status.followStatus
                        mutableList[index] = updatedUser
                        rankingList.value = ArrayList(mutableList)
                    }
                }
            }
        }
    }
    
    fun loadRanking() {
        viewModelScope.launch {
            val response = Api.api(IAccountApi::class.java).kolaRanking()
            if (response.isActionSuccess) {
                response.content?.let { resp ->
                    rankingResp.value = resp
                    // A null list from the server is published as an empty list.
                    rankingList.value = resp.list ?: emptyList()
                }
            }
        }
    }
}
