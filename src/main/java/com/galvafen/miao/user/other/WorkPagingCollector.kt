/*
 * Pushes each PagingData emitted by a collected flow into the fragment's work adapter.
 */
package com.galvafen.miao.user.other

import androidx.paging.PagingData
import com.galvafen.maozhua.api.bean.BottleWorkBean
import kotlinx.coroutines.flow.FlowCollector

class WorkPagingCollector<T : Any>(val fragment: OtherCardFragment) : FlowCollector<PagingData<T>> {
    override suspend fun emit(value: PagingData<T>) {
        // Erased generics let this cast pass for any T, so the flow must really carry
        // BottleWorkBean items.
        @Suppress("UNCHECKED_CAST")
        fragment.workAdapter.value.submitData(value as PagingData<BottleWorkBean>)
    }
}
