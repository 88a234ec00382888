/*
 * Forwards each LiveData change to the wrapped lambda; equality follows that lambda, so two
 * observers with one callback compare equal.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.Observer

internal class ChatCardObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }

    override fun equals(other: Any?): Boolean =
        other is ChatCardObserver && callback == other.callback

    override fun hashCode(): Int = callback.hashCode()
}
