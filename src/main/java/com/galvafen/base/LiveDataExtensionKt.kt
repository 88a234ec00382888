package com.galvafen.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Emits only after both sources have a non-null value; a null merge result is dropped, so the
 * mediator keeps its previous value.
 */
fun <X, Y, R> mergeLiveData(liveDataX: LiveData<X>, liveDataY: LiveData<Y>, merge: (x: X?, y: Y?) -> R?): MediatorLiveData<R> {
    val mediatorLiveData = MediatorLiveData<R>()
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

/** Each change of either source gives [block] both current values; its result is emitted. */
fun <X, Y, R> LiveData<X>.combine(other: LiveData<Y>, block: (X?, Y?) -> R): MediatorLiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(this@combine) { value = block(it, other.value) }
        addSource(other) { value = block(this@combine.value, it) }
    }

/** Sets the current value again, so observers see a list that was changed in place. */
fun <T> MutableLiveData<T>.notifyChanged() {
    value = value
}
