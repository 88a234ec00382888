/*
 * A MutableLiveData that delivers each set value to an observer at most once: setValue raises a
 * pending flag, and each observer's wrapper atomically clears it before forwarding.
 */
package com.galvafen.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData<T : Any?> : MutableLiveData<T> {

    constructor() : this(null)

    /**
     * A value passed here does not go through setValue, so pending stays false and observers never
     * receive it.
     */
    constructor(value: T?) : super(value)

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
                if (pending.compareAndSet(true, false)) {
                    // With several observers, only the first whose wrapper runs clears the flag
                    // and gets the value.
                    observer.onChanged(t)
                }
            })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

}
