package com.galvafen.miao.user.other

import androidx.lifecycle.Observer

/**
 * Relays each LiveData change to the wrapped callback.
 */
class CallbackObserver(private val callback: (o: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    // Observers wrapping the same callback are equal, so they can be removed again
    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the callback's own equality.
        return other is CallbackObserver && callback == other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
