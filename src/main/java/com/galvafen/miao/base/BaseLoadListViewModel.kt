/*
 * Shared list-screen state: accumulated items, a loading flag, an end-of-data flag and a page
 * counter starting at 0.
 */
package com.galvafen.miao.base

import androidx.lifecycle.MutableLiveData
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.SingleLiveData

abstract class BaseLoadListViewModel<T> : ObservableViewModel() {

    val listData: SingleLiveData<ArrayList<T>> = SingleLiveData(arrayListOf())

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /** True once the last page has been loaded. */
    val noMoreData: MutableLiveData<Boolean> = MutableLiveData(false)

    var currentPage: Int = 0

}
