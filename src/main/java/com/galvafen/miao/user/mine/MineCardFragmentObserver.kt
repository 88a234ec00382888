/*
 * Observer that forwards each new LiveData value, including null, to a wrapped function.
 */
package com.galvafen.miao.user.mine

import androidx.lifecycle.Observer

internal class MineCardFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
