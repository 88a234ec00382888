/*
 * Sets the LiveData to a copy of its own list, or to an empty list when no value is set, so that
 * its observers are notified again.
 */
package com.galvafen.miao.home

import androidx.lifecycle.MediatorLiveData

class HeaderListCopier(private val headerListLiveData: MediatorLiveData<List<HomeHeadItem>>) {

    suspend operator fun invoke(it: Collection<Long>) {
        val list = headerListLiveData.value?.toList() ?: listOf()
        headerListLiveData.value = list
    }
}
