/*
 * Exposes two paged follow lists, one fetched with getMeFollow and one with getFollowMe, each
 * cached in viewModelScope so every collector shares the pages already loaded. The getMeFollow
 * list also feeds two filtered views that split users by isMutual, and loadTotal fills the two
 * count LiveData fields.
 */
package com.galvafen.miao.user.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.operation.IAccountApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FollowCardViewModel : BaseFollowViewModel() {

    val meFollowTotal = MutableLiveData<Int>(0)

    val followMeTotal = MutableLiveData<Int>(0)

    /**
     * With pageSize 20, the factory creates a fresh ApiPagingSource on each invalidation, passing
     * the requested page to getMeFollow.
     */
    val meFollowPager = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            ApiPagingSource { page ->
                Api.api(IAccountApi::class.java).getMeFollow(page)
            }
        }
    ).flow.cachedIn(viewModelScope)

    val followMePager = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            ApiPagingSource { page ->
                Api.api(IAccountApi::class.java).getFollowMe(page)
            }
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Filters the already cached meFollowPager pages without new requests, so a page of 20 may
     * yield fewer items.
     */
    val mutualFriends = meFollowPager.map { pagingData ->
        pagingData.filter { user ->
            user.isMutual
        }
    }

    val noMutualFriends = meFollowPager.map { pagingData ->
        pagingData.filter { user ->
            !user.isMutual
        }
    }

    /**
     * viewModelScope uses a SupervisorJob, so the two separate launches let one count request fail
     * without cancelling the other.
     */
    fun loadTotal() {
        viewModelScope.launch(NetCoroutineException()) {
            meFollowTotal.value = Api.api(IAccountApi::class.java).getMeFollowCount().content
        }
        viewModelScope.launch(NetCoroutineException()) {
            followMeTotal.value = Api.api(IAccountApi::class.java).getFollowMeCount().content
        }
    }
}
