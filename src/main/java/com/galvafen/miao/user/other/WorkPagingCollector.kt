package com.galvafen.miao.user.other

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class WorkPagingCollector<T : Any>(val fragment: OtherCardFragment) : FlowCollector<PagingData<T>> {
    override suspend fun emit(value: PagingData<T>) {
        // Suspends until the adapter accepts the page data.
        fragment.workAdapter.value.submitData(value)
    }
}
