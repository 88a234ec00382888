/*
 * Holds the search screen's state: the query nickname, a loading flag data binding can observe,
 * and a factory for paged nickname results.
 */
package com.galvafen.miao.home.friend.search

import androidx.databinding.ObservableBoolean
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.galvafen.base.ObservableViewModel
import com.galvafen.maozhua.api.bean.FollowUserBean
import kotlinx.coroutines.flow.Flow

class SearchViewModel : ObservableViewModel() {

    val isLoading = ObservableBoolean(false)

    /**
     * NicknameSearchSource reads this on every page load; an empty value makes that load throw.
     */
    var nickname = ""

    /** Users whose nickname matches [nickname]; each refresh reads the nickname anew. */
    fun requestSearchByNickname(): Flow<PagingData<FollowUserBean>> =
        Pager(PagingConfig(pageSize = 20), pagingSourceFactory = NicknameSearchSource(this)).flow
}
