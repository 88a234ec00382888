package com.galvafen.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits only after both sources have a non-null value; a null merge result is dropped, so the
 * mediator keeps its previous value.
 */
fun <X, Y> mergeLiveData(liveDataX: LiveData<X>, liveDataY: LiveData<Y>, merge: (x: X?, y: Y?) -> X?): MediatorLiveData<X> {
    val mediatorLiveData = MediatorLiveData<X>()
    mediatorLiveData.addSource(liveDataX) {
        val liveDataYValue = liveDataY.value
        if (liveDataYValue != null) {
            val result = merge.invoke(it, liveDataYValue)
            if (result != null) {
                mediatorLiveData.value = result
            }
        }
    }
    // Mirrors the X branch: whichever source changes, the other's current value is paired with it.
    mediatorLiveData.addSource(liveDataY) {
        val liveDataXValue = liveDataX.value
        if (liveDataXValue != null) {
            val result = merge.invoke(liveDataXValue, it)
            if (result != null) {
                mediatorLiveData.value = result
            }
        }
    }
    return mediatorLiveData
}
