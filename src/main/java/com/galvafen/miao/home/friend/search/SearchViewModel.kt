package com.galvafen.miao.home.friend.search

import androidx.databinding.ObservableBoolean
import com.galvafen.base.ObservableViewModel

class SearchViewModel : ObservableViewModel() {

    val isLoading = ObservableBoolean(false)

    /**
     * An empty nickname makes the paging source fail its loads without making a request.
     */
    var nickname = ""
}
